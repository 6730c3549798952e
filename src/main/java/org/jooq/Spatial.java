package org.jooq;

/**
 * A spatial value.
 */
public interface Spatial {}
