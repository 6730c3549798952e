/*
 * Renders a procedural variable as its unqualified name, prefixed with @ in the dialects that
 * ParameterImpl lists as supporting T-SQL parameters.
 */
package org.jooq.impl;

import org.jooq.Context;
import org.jooq.DataType;
import org.jooq.Name;
import org.jooq.Variable;

/**
 * A procedural variable, rendered by its name; T-SQL dialects put <code>@</code> before it.
 */
final class VariableImpl<T> extends AbstractField<T> implements Variable<T>, TypedReference<T> {

    VariableImpl(Name name, DataType<T> type) {
        super(name, type);
    }

    @Override
    public final void accept(Context<?> ctx) {
        // Membership is tested on the exact dialect rather than its family, and the prefix is
        // written first so it sits right before the name.
        if (ParameterImpl.SUPPORT_TSQL_PARAMS.contains(ctx.dialect()))
            ctx.sql('@');

        ctx.visit(getUnqualifiedName());
    }
}
