package org.jooq;

/**
 * A record of values.
 */
public interface Record {}
