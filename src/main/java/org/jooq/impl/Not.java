/*
 * Wraps one condition in a logical negation and renders it as SQL NOT, or as a `.not()` call for
 * the JAVA family. The single operand field is read by rendering, nullability, the
 * query-object-model accessors and equals. `$arg1(Condition)` goes through `$constructor()` and
 * returns a new Not rather than changing this one.
 */
package org.jooq.impl;

import static org.jooq.Clause.CONDITION;
import static org.jooq.Clause.CONDITION_NOT;
import static org.jooq.impl.Keywords.K_NOT;

import org.jooq.Clause;
import org.jooq.Condition;
import org.jooq.Context;
import org.jooq.Function1;
import org.jooq.Pro;
import org.jooq.tools.StringUtils;

final class Not
extends
    AbstractCondition
implements
    QOM.Not
{

    final Condition condition;

    Not(Condition condition) {
        this.condition = condition;
    }

    /**
     * One shared array, returned unchanged by clauses() for every instance.
     */
    private static final Clause[] CLAUSES = { CONDITION, CONDITION_NOT };

    @Override
    boolean isNullable() {
        // If the operand is not an AbstractCondition, its nullability can't be asked, so the
        // result counts as nullable. Otherwise the operand's answer is kept, since NOT NULL is
        // still NULL.
        return !(condition instanceof AbstractCondition c) || c.isNullable();
    }

    @Override
    public final void accept(Context<?> ctx) {
        switch (ctx.family()) {
            case JAVA:
                acceptJava(ctx);
                break;

            // Omit the extra parentheses if the operand already renders its own
            default: {
                // An operand that parenthesises itself renders as "NOT " plus its own output,
                // avoiding doubled parentheses. Any other operand gets explicit ones, giving "NOT
                // (...)".
                if (condition instanceof AbstractField<?> f && f.parenthesised(ctx))
                    ctx.visit(K_NOT).sql(' ').visit(condition);
                else
                    ctx.visit(K_NOT).sql(" (").visit(condition).sql(')');

                break;
            }
        }
    }

    @Override
    public final Clause[] clauses(Context<?> ctx) {
        return CLAUSES;
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.visit(condition).sql(".not()");
    }

    // -------------------------------------------------------------------------
    // XXX: Query Object Model
    // -------------------------------------------------------------------------

    @Override
    public final Condition $arg1() {
        return condition;
    }

    @Override
    public final QOM.Not $arg1(Condition newValue) {
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Condition, ? extends QOM.Not> $constructor() {
        return a1 -> new Not(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Two negations are equal when their $condition() values match under StringUtils.equals.
        // Objects of any other type fall back to the superclass comparison.
        if (that instanceof QOM.Not o) {
            return
                StringUtils.equals($condition(), o.$condition())
            ;
        }
        else
            return super.equals(that);
    }
}
