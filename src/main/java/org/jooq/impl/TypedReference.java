package org.jooq.impl;

/**
 * Marks a reference to a typed variable or parameter.
 */
interface TypedReference<T> {}
