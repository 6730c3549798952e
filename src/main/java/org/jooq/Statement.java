package org.jooq;

/**
 * A procedural statement.
 */
public interface Statement extends QueryPart {}
