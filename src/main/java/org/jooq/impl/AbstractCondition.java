/*
 * Every condition is a boolean field with the name N_CONDITION. and builds a bracketed plain SQL
 * conjunction of the two conditions, and not wraps this condition in Not; both are final, so they
 * are the same for all conditions.
 */
package org.jooq.impl;

import static org.jooq.impl.Names.N_CONDITION;
import static org.jooq.impl.SQLDataType.BOOLEAN;

import org.jooq.Condition;

/**
 * The base of every condition; a condition is a boolean field.
 */
abstract class AbstractCondition extends AbstractField<Boolean> implements Condition {

    AbstractCondition() {
        super(N_CONDITION, BOOLEAN);
    }

    /**
     * Whether the condition can yield NULL.
     */
    boolean isNullable() {
        // Defaults to true; a subclass whose result can never be NULL can override this, since it
        // is neither final nor private.
        return true;
    }

    @Override
    public final Condition and(Condition other) {
        return DSL.condition("({0} and {1})", this, other);
    }

    @Override
    public final Condition not() {
        return new Not(this);
    }
}
