/*
 * Turns a condition into a boolean field. Where the dialect lacks a boolean type, a CASE gives 1
 * when the condition holds, 0 when its negation holds and NULL otherwise, rendering the condition
 * twice; elsewhere the condition is just bracketed.
 */
package org.jooq.impl;

import static org.jooq.impl.FieldCondition.NO_SUPPORT_BOOLEAN;
import static org.jooq.impl.Names.N_CONDITION;
import static org.jooq.impl.SQLDataType.BOOLEAN;

import org.jooq.Condition;
import org.jooq.Context;

/**
 * A condition used as a boolean field; without a boolean type it becomes 1 or 0.
 */
final class ConditionAsField extends AbstractField<Boolean> {

    private final Condition condition;

    ConditionAsField(Condition condition) {
        super(N_CONDITION, BOOLEAN);

        this.condition = condition;
    }

    @Override
    public final void accept(Context<?> ctx) {
        if (NO_SUPPORT_BOOLEAN.contains(ctx.dialect()))
            ctx.visit(DSL.field("case when {0} then 1 when not ({0}) then 0 end", BOOLEAN, condition));
        else
            ctx.sql('(').visit(condition).sql(')');
    }
}
