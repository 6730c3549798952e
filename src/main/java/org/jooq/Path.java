package org.jooq;

/**
 * A path from one table to another.
 */
public interface Path<R extends Record> {}
