package org.jooq;

/**
 * A record of one value.
 */
public interface Record1<T1> extends Record {}
