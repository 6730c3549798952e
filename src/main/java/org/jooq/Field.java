/*
 * Column expressions build predicates: equality with a value or a field, null, document and JSON
 * tests, and comparisons against ANY or ALL subqueries. Each returns a Condition, itself a boolean
 * field, so results nest.
 */
package org.jooq;

/**
 * A column expression.
 */
public interface Field<T> extends SelectFieldOrAsterisk {

    DataType<T> getDataType();

    Condition eq(T value);

    Condition eq(Field<T> field);

    Condition isNull();

    Condition isNotNull();

    Condition isDocument();

    Condition isNotDocument();

    Condition isJson();

    Condition isNotJson();

    /**
     * <code>this > any (select …)</code> or <code>this > all (select …)</code>.
     */
    Condition gt(QuantifiedSelect<? extends Record1<T>> select);

    /**
     * <code>this not like any (select …)</code> or <code>… all (select …)</code>, over binary values.
     */
    Condition notBinaryLike(QuantifiedSelect<? extends Record1<byte[]>> select);
}
