package org.jooq;

/**
 * The root type of every part of a query.
 */
public interface QueryPart {}
