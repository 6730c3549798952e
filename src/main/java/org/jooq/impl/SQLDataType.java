/*
 * Holds shared type constants, each created from a name only and so nullable, not defaulted and
 * without a length. DataTypeImpl returns new instances from nullable, defaulted and length, so
 * calling these on a constant never changes it. DOUBLE renders as two words.
 */
package org.jooq.impl;

import org.jooq.DataType;
import org.jooq.Geometry;

/**
 * The standard data types.
 */
public final class SQLDataType {

    public static final DataType<Object>   OTHER     = new DataTypeImpl<>("other");
    public static final DataType<Boolean>  BOOLEAN   = new DataTypeImpl<>("boolean");
    public static final DataType<Integer>  INTEGER   = new DataTypeImpl<>("integer");
    public static final DataType<Double>   DOUBLE    = new DataTypeImpl<>("double precision");
    public static final DataType<String>   VARCHAR   = new DataTypeImpl<>("varchar");
    public static final DataType<String>   CLOB      = new DataTypeImpl<>("clob");
    public static final DataType<Geometry> GEOMETRY  = new DataTypeImpl<>("geometry");
    public static final DataType<byte[]>   VARBINARY = new DataTypeImpl<>("varbinary");

    private SQLDataType() {}
}
