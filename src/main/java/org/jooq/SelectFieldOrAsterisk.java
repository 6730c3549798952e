package org.jooq;

/**
 * Anything that can stand in a SELECT list or a RETURNING clause.
 */
public interface SelectFieldOrAsterisk extends QueryPart {}
