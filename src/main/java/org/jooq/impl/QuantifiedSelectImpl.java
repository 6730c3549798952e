/*
 * Writes the quantifier keyword, then the select in parentheses. The only dialect difference made
 * here is that the JAVA family drops the space before the opening parenthesis.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.JAVA;

import org.jooq.Context;
import org.jooq.QuantifiedSelect;
import org.jooq.Record;
import org.jooq.Select;

/**
 * <code>any (select …)</code> or <code>all (select …)</code>; in the JAVA family
 * <code>any(select(…))</code> or <code>all(select(…))</code>.
 */
final class QuantifiedSelectImpl<R extends Record> extends AbstractQueryPart implements QuantifiedSelect<R> {

    private final Keyword   quantifier;
    private final Select<R> select;

    QuantifiedSelectImpl(Keyword quantifier, Select<R> select) {
        this.quantifier = quantifier;
        this.select = select;
    }

    @Override
    public final void accept(Context<?> ctx) {
        ctx.visit(quantifier).sql(ctx.family() == JAVA ? "(" : " (").visit(select).sql(')');
    }
}
