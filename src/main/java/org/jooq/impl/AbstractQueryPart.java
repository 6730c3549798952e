/*
 * Base of every part: subclasses write their SQL in accept and may report clauses or declare
 * parameters. equals and hashCode both render the part with every value inlined in the DEFAULT
 * dialect, so parts that are equal always hash alike.
 */
package org.jooq.impl;

import org.jooq.Clause;
import org.jooq.Context;
import org.jooq.QueryPart;

/**
 * The base of every query part: it renders itself into a {@link Context}.
 */
abstract class AbstractQueryPart implements QueryPart {

    public abstract void accept(Context<?> ctx);

    /**
     * The clauses this part stands for, or null.
     */
    public Clause[] clauses(Context<?> ctx) {
        return null;
    }

    /**
     * Whether this part renders as a declaration when the context declares parameters.
     */
    public boolean declaresParameters() {
        return false;
    }

    /**
     * Two parts are equal when they render the same SQL in the DEFAULT dialect with every value
     * inlined, so that bind values compare by value.
     */
    @Override
    public boolean equals(Object that) {
        // Identity is checked first, which skips rendering; otherwise both parts are rendered on
        // every call, so the cost grows with their size.
        return this == that || that instanceof AbstractQueryPart p
            && DefaultRenderContext.inlined(this).equals(DefaultRenderContext.inlined(p));
    }

    @Override
    public int hashCode() {
        return DefaultRenderContext.inlined(this).hashCode();
    }
}
