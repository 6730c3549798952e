/*
 * A column type whose name depends on the configuration; nullable, defaulted and length each
 * return a DataType, so settings chain in one expression.
 */
package org.jooq;

/**
 * A data type; rendered, it writes its type name.
 */
public interface DataType<T> extends QueryPart {

    String getTypeName(Configuration configuration);

    boolean isEmbeddable();

    boolean nullable();

    DataType<T> nullable(boolean nullable);

    /**
     * Whether a value of this type may be left out, taking a default.
     */
    boolean defaulted();

    DataType<T> defaulted(boolean defaulted);

    DataType<T> length(int length);
}
