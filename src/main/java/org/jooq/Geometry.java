package org.jooq;

/**
 * A value of the GEOMETRY type.
 */
public final class Geometry implements Spatial {}
