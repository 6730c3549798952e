/*
 * Routine parameters are fields with a mode; the set overloads take a value, a field or a
 * one-column subquery, and setNull assigns NULL.
 */
package org.jooq;

/**
 * A routine parameter; the <code>set</code> methods give statements that assign it.
 */
public interface Parameter<T> extends Field<T> {

    ParamMode getParamMode();

    boolean isDefaulted();

    boolean isUnnamed();

    Statement set(T value);

    Statement set(Field<T> value);

    Statement set(Select<? extends Record1<T>> value);

    Statement setNull();
}
