/*
 * Holds one selected field plus an optional INTO variable list and FROM source, set by fluent
 * setters that mutate and return this same object, and renders them always in the order SELECT,
 * INTO, FROM. The JAVA family swaps the separators so the same sequence prints as chained method
 * calls, and a FROM given as a string becomes an SQLField template.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.JAVA;
import static org.jooq.impl.Keywords.K_FROM;
import static org.jooq.impl.Keywords.K_INTO;
import static org.jooq.impl.Keywords.K_SELECT;
import static org.jooq.impl.SQLDataType.OTHER;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.QueryPart;
import org.jooq.Record;
import org.jooq.Select;
import org.jooq.Table;

/**
 * A SELECT of one field: <code>select f[ into v][ from t]</code>; in the JAVA family
 * <code>select(f)[.into(v)][.from(t)]</code>.
 */
final class SelectImpl<R extends Record> extends AbstractQueryPart implements Select<R> {

    final Field<?>     field;
    private Field<?>[] into;
    private QueryPart  from;

    SelectImpl(Field<?> field) {
        this.field = field;
    }

    @Override
    public final Select<R> into(Field<?>... variables) {
        // Replaces any earlier variable list on this instance instead of appending to it.
        this.into = variables;
        return this;
    }

    @Override
    public final Select<R> from(Table<?> table) {
        this.from = table;
        return this;
    }

    @Override
    public final Select<R> from(String sql, QueryPart... parts) {
        this.from = new SQLField<>(sql, OTHER, parts);
        return this;
    }

    @Override
    public final void accept(Context<?> ctx) {
        boolean java = ctx.family() == JAVA;
        // SQL mode gives keyword, space, operand and no closer; JAVA mode puts '.' before each
        // later clause and the operand in parentheses, so select b into v, w from t prints as
        // select(b).into(v, w).from(t).
        String before = java ? "." : " ";
        String open = java ? "(" : " ";
        String close = java ? ")" : "";

        ctx.visit(K_SELECT).sql(open).visit(field).sql(close);

        if (into != null) {
            ctx.sql(before).visit(K_INTO).sql(open);
            // Variables are joined with ", "; an empty array still prints the INTO keyword.
            Tools.visitAll(ctx, into);
            ctx.sql(close);
        }

        if (from != null)
            ctx.sql(before).visit(K_FROM).sql(open).visit(from).sql(close);
    }
}
