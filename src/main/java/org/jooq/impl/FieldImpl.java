/*
 * Renders a field as its unqualified name alone, so any qualifier is dropped and the name part
 * decides on quoting.
 */
package org.jooq.impl;

import org.jooq.Context;
import org.jooq.DataType;
import org.jooq.Name;

/**
 * A field referenced by its name.
 */
final class FieldImpl<T> extends AbstractField<T> {

    FieldImpl(Name name, DataType<T> type) {
        super(name, type);
    }

    @Override
    public final void accept(Context<?> ctx) {
        ctx.visit(getUnqualifiedName());
    }
}
