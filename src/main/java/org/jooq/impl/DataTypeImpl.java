package org.jooq.impl;

import org.jooq.Configuration;
import org.jooq.Context;
import org.jooq.DataType;

/**
 * An immutable data type: a type name and its nullability. No embeddable type exists here.
 */
final class DataTypeImpl<T> extends AbstractQueryPart implements DataType<T> {

    private final String  typeName;
    private final boolean nullable;

    DataTypeImpl(String typeName) {
        this(typeName, true);
    }

    private DataTypeImpl(String typeName, boolean nullable) {
        this.typeName = typeName;
        this.nullable = nullable;
    }

    @Override
    public final void accept(Context<?> ctx) {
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
        return new DataTypeImpl<>(typeName, n);
    }
}
