/*
 * Renders a row as its fields between parentheses through Tools.visitAll, keeping the varargs
 * array as given. isNull and isNotNull build plain SQL conditions with the whole row as
 * placeholder {0}, so the test covers the row as a unit, as in (a, b) is null.
 */
package org.jooq.impl;

import org.jooq.Condition;
import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Row;

/**
 * A row value expression: <code>(a, b)</code>.
 */
final class RowImpl extends AbstractQueryPart implements Row {

    private final Field<?>[] fields;

    RowImpl(Field<?>... fields) {
        this.fields = fields;
    }

    @Override
    public final void accept(Context<?> ctx) {
        ctx.sql('(');
        Tools.visitAll(ctx, fields);
        ctx.sql(')');
    }

    @Override
    public final Condition isNull() {
        return DSL.condition("{0} is null", this);
    }

    @Override
    public final Condition isNotNull() {
        return DSL.condition("{0} is not null", this);
    }
}
