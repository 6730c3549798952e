/*
 * Gathers stateless static helpers that expression classes call while being built and rendered:
 * comma-joined visiting, inline-NULL substitution for missing arguments, nullability and type
 * derivation for results, bind-value wrapping, a scoped counter in a context's data map and DDL
 * type output. Only increment touches shared data, and it puts that data back before returning.
 */
package org.jooq.impl;

import java.util.Map;

import org.jooq.Context;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.QuantifiedSelect;
import org.jooq.QueryPart;
import org.jooq.Record;

/**
 * Internal helpers.
 */
final class Tools {

    private Tools() {}

    /**
     * The keys of the data that parts keep in a rendering context.
     */
    enum SimpleDataKey {

        /**
         * How deeply the procedural block being rendered is nested.
         */
        DATA_BLOCK_NESTING
    }

    /**
     * Renders the parts one after the other, apart by commas.
     */
    static final void visitAll(Context<?> ctx, QueryPart... parts) {
        // The empty separator applies only before the first part, so [a, b, c] renders a, b, c,
        // and an empty array renders nothing.
        String separator = "";
        for (QueryPart part : parts) {
            ctx.sql(separator).visit(part);
            separator = ", ";
        }
    }

    /**
     * The field, or an inline NULL of the given type when the field is null.
     */
    @SuppressWarnings("unchecked")
    static final <T> Field<T> nullSafeNotNull(Field<T> field, DataType<?> type) {
        // The inline flag makes the substitute print as the literal null rather than a ?
        // placeholder.
        return field != null ? field : new Val<>(null, (DataType<T>) type, true);
    }

    /**
     * The fields an embeddable field stands for; no embeddable type exists here, so the field
     * alone.
     */
    static final Field<?>[] embeddedFields(Field<?> field) {
        return new Field<?>[] { field };
    }

    /**
     * The type, made not nullable when every field is non-null and not nullable, else nullable.
     */
    static final <T> DataType<T> allNotNull(DataType<T> type, Field<?>... fields) {
        // One null or nullable field is enough for a nullable result; an empty field list, or
        // fields all declared not nullable, yields the type marked not nullable.
        for (Field<?> field : fields)
            if (field == null || field.getDataType().nullable())
                return type.nullable(true);

        return type.nullable(false);
    }

    /**
     * The field's type, or the default type for a null field or when the default is preferred.
     */
    @SuppressWarnings("unchecked")
    static final <T> DataType<T> dataType(DataType<?> defaultType, Field<T> field, boolean preferDefault) {
        // preferDefault overrides a non-null field, and the default is cast unchecked to T; e.g.
        // dataType(GEOMETRY, f, false) returns f's type, while dataType(GEOMETRY, null, false)
        // returns GEOMETRY.
        return field == null || preferDefault ? (DataType<T>) defaultType : field.getDataType();
    }

    /**
     * Whether the field reads its values unconverted; no converters exist here.
     */
    static final boolean hasDefaultConverter(Field<?> field) {
        return true;
    }

    /**
     * A bind value of the given type; a field passes through.
     */
    @SuppressWarnings("unchecked")
    static final <T> Field<T> field(T value, DataType<T> type) {
        // A value that already is a Field is returned unchanged, so callers may pass either;
        // anything else, null included, becomes a bind Val rather than an inline one.
        return value instanceof Field ? (Field<T>) value : new Val<>(value, type, false);
    }

    /**
     * Runs the runnable with the integer under the key one higher, then sets it back.
     */
    static final void increment(Map<Object, Object> data, Object key, Runnable runnable) {
        Object previous = data.get(key);
        // A missing entry counts as 0, so the outermost call stores 1 and a nested call 2; a
        // present non-Integer entry fails the cast before the runnable runs.
        data.put(key, previous == null ? 1 : (Integer) previous + 1);

        try {
            runnable.run();
        }
        finally {
            // Restoring in finally keeps the map right even when the runnable throws, and after
            // the outermost call the key is absent again rather than left at 1.
            if (previous == null)
                data.remove(key);
            else
                data.put(key, previous);
        }
    }

    /**
     * The type as DDL declares it: its name, and its length where one is set.
     */
    static final void toSQLDDLTypeDeclaration(Context<?> ctx, DataType<?> type) {
        ctx.sql(type.getTypeName(ctx.configuration()));

        // Only a positive length is appended, e.g. a length of 10 adds (10) and 0 adds nothing;
        // the cast requires the type to be a DataTypeImpl.
        if (((DataTypeImpl<?>) type).length > 0)
            ctx.sql('(').sql(Integer.toString(((DataTypeImpl<?>) type).length)).sql(')');
    }

    /**
     * The quantified select, or <code>any (select null)</code> of the given type when it is null.
     */
    @SuppressWarnings("unchecked")
    static final <R extends Record> QuantifiedSelect<R> nullSafeQuantifiedSelect(QuantifiedSelect<R> select, DataType<?> type) {
        // The substitute is an ANY over a subquery selecting an inline NULL of the given type,
        // which renders as any (select null).
        return select != null ? select : (QuantifiedSelect<R>) DSL.any(DSL.select(nullSafeNotNull(null, type)));
    }

    /**
     * The implementation of an INSERT of the model.
     */
    @SuppressWarnings("unchecked")
    static final <R extends Record> InsertQueryImpl<R> insertQueryImpl(QOM.Insert<?> insert) {
        // The unchecked cast requires the model object to be an InsertQueryImpl; any other
        // implementation throws ClassCastException here.
        return (InsertQueryImpl<R>) insert;
    }
}
