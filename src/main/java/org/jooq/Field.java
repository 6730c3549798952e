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
}
