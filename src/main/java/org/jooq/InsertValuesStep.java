/*
 * Each values call gives a row and returns this same step type, so rows chain; returning ends the
 * chain with a RETURNING clause.
 */
package org.jooq;

/**
 * An INSERT that takes rows of values, then optionally a RETURNING clause.
 */
public interface InsertValuesStep<R extends Record> extends QueryPart {

    /**
     * A row of values, one for each column, bound as values of the column's type.
     */
    InsertValuesStep<R> values(Object... values);

    InsertResultStep<R> returning(SelectFieldOrAsterisk... fields);
}
