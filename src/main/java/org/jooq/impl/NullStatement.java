/*
 * Renders a statement that does nothing. It has no state, so the single INSTANCE can be shared.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.falseCondition;
import static org.jooq.impl.DSL.one;
import static org.jooq.impl.DSL.select;
import static org.jooq.impl.Keywords.K_IF;
import static org.jooq.impl.Keywords.K_NULL;

import org.jooq.Context;
import org.jooq.SQLDialect;

/**
 * A NULL statement.
 */
final class NullStatement
extends
    AbstractStatement
implements
    QOM.NullStatement
,   QOM.UTransient
{

    static final NullStatement INSTANCE = new NullStatement();

    @Override
    public final void accept(Context<?> ctx) {
        switch (ctx.family()) {
            case ASE:
            case SQLDATAWAREHOUSE:
            case SQLSERVER:

                // These dialects get a statement that never executes instead
                ctx.visit(K_IF).sql(' ').visit(falseCondition()).sql(' ').visit(select(one()));

                // Only SQLDATAWAREHOUSE and SQLSERVER get the terminating semicolon.
                if (ctx.family() != SQLDialect.ASE)
                    ctx.sql(';');

                break;

            default:
                // Every other family gets the plain "NULL;" statement.
                ctx.visit(K_NULL).sql(';');
                break;
        }
    }
}
