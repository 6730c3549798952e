/*
 * Writes a comparison of a field against a quantified select: the field, the comparator's SQL text
 * and the select, joined by single spaces. An escape clause can be added at the end.
 */
package org.jooq.impl;

import static org.jooq.impl.Keywords.K_ESCAPE;

import org.jooq.Comparator;
import org.jooq.Condition;
import org.jooq.Context;
import org.jooq.Field;
import org.jooq.QuantifiedSelect;

/**
 * The rendering that the quantified comparisons share: <code>field op any (select …)</code>.
 */
final class EqQuantified {

    private EqQuantified() {}

    static final void acceptCompareCondition(
        Context<?> ctx,
        Condition condition,
        Field<?> field,
        Comparator comparator,
        QuantifiedSelect<?> select
    ) {
        // A null escape means no escape clause is written.
        acceptCompareCondition(ctx, condition, field, comparator, select, null);
    }

    /**
     * As above, with <code>escape 'c'</code> after it when the escape character is not null.
     */
    static final void acceptCompareCondition(
        Context<?> ctx,
        Condition condition,
        Field<?> field,
        Comparator comparator,
        QuantifiedSelect<?> select,
        Character escape
    ) {
        ctx.visit(field).sql(' ').sql(comparator.toSQL()).sql(' ').visit(select);

        if (escape != null)
            ctx.sql(' ').visit(K_ESCAPE).sql(' ').visit(DSL.inline(escape.toString()));
    }
}
