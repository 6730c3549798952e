package org.jooq;

/**
 * A procedural variable.
 */
public interface Variable<T> extends Field<T> {}
