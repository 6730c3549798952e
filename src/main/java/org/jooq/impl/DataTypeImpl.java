/*
 * Describes a column type by its name and writes only that name into SQL. The type cannot change
 * after it is built. nullable, defaulted and length each return a fresh instance that copies the
 * other three attributes and replaces one. The receiver is left as it was, so a shared instance
 * can be used as a base without affecting its other users.
 */
package org.jooq.impl;

import org.jooq.Configuration;
import org.jooq.Context;
import org.jooq.DataType;

/**
 * An immutable data type: a type name, its nullability, whether it is defaulted, and its length
 * (0 when not set). No embeddable type exists here.
 */
final class DataTypeImpl<T> extends AbstractQueryPart implements DataType<T> {

    private final String  typeName;
    private final boolean nullable;
    private final boolean defaulted;
    final int             length;

    /**
     * A type built from a name alone starts nullable and not defaulted.
     */
    DataTypeImpl(String typeName) {
        this(typeName, true, false, 0);
    }

    private DataTypeImpl(String typeName, boolean nullable, boolean defaulted, int length) {
        this.typeName = typeName;
        this.nullable = nullable;
        this.defaulted = defaulted;
        this.length = length;
    }

    @Override
    public final void accept(Context<?> ctx) {
        // Only the name is written; nullability, the default flag and the length never appear in
        // the rendered SQL.
        ctx.sql(typeName);
    }

    @Override
    public final String getTypeName(Configuration configuration) {
        return typeName;
    }

    @Override
    public final boolean isEmbeddable() {
        return false;
    }

    @Override
    public final boolean nullable() {
        return nullable;
    }

    @Override
    public final DataType<T> nullable(boolean n) {
        return new DataTypeImpl<>(typeName, n, defaulted, length);
    }

    @Override
    public final boolean defaulted() {
        return defaulted;
    }

    @Override
    public final DataType<T> defaulted(boolean d) {
        return new DataTypeImpl<>(typeName, nullable, d, length);
    }

    @Override
    public final DataType<T> length(int l) {
        return new DataTypeImpl<>(typeName, nullable, defaulted, l);
    }
}
