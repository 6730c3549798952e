/*
 * Condition rendered as an insert-event check. The Postgres family compares field(N_TG_OP) with
 * the literal 'INSERT', JAVA prints inserting(), and other families emit the N_INSERTING name. It
 * holds no state.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.AURORA_POSTGRES;
import static org.jooq.SQLDialect.POSTGRES;
import static org.jooq.SQLDialect.YUGABYTEDB;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.inline;
import static org.jooq.impl.Names.N_INSERTING;
import static org.jooq.impl.Names.N_TG_OP;

import java.util.Set;

import org.jooq.Context;
import org.jooq.Function0;
import org.jooq.Pro;
import org.jooq.SQLDialect;

@Pro
final class Inserting
extends
    AbstractCondition
implements
    QOM.Inserting
{

    /**
     * Dialects whose output is the comparison; parenthesised reports false for them and true
     * elsewhere.
     */
    static final Set<SQLDialect> NOT_PARENTHESISED = SQLDialect.supportedBy(AURORA_POSTGRES, POSTGRES, YUGABYTEDB);

    @Override
    final boolean parenthesised(Context<?> ctx) {
        return !NOT_PARENTHESISED.contains(ctx.dialect());
    }

    @Override
    public final void accept(Context<?> ctx) {
        switch (ctx.family()) {
            case JAVA:
                acceptJava(ctx);
                break;

            case AURORA_POSTGRES:
            case POSTGRES:
            case YUGABYTEDB:
                // inline renders 'INSERT' as a literal rather than a bind value.
                ctx.visit(field(N_TG_OP).eq(inline("INSERT")));
                break;

            default:
                ctx.visit(N_INSERTING);
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.sql("inserting()");
    }

    @Override
    public final Function0<? extends QOM.Inserting> $constructor() {
        return () -> new Inserting();
    }

    @Override
    public boolean equals(Object that) {
        // With no fields to compare, any two QOM.Inserting instances are equal.
        if (that instanceof QOM.Inserting o) {
            return
            true
            ;
        }
        else
            return super.equals(that);
    }
}
