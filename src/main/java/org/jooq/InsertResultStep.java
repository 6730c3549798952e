package org.jooq;

/**
 * An INSERT with a RETURNING clause.
 */
public interface InsertResultStep<R extends Record> extends QueryPart {}
