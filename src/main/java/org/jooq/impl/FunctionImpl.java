/*
 * Renders a call as the unqualified function name, an opening parenthesis, the arguments rendered
 * by Tools.visitAll, and a closing parenthesis. The varargs array is kept as given, not copied.
 */
package org.jooq.impl;

import org.jooq.Context;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Name;

/**
 * A function call: <code>name(arg1, arg2, …)</code>.
 */
final class FunctionImpl<T> extends AbstractField<T> {

    private final Field<?>[] arguments;

    FunctionImpl(Name name, DataType<T> type, Field<?>... arguments) {
        super(name, type);

        this.arguments = arguments;
    }

    @Override
    public final void accept(Context<?> ctx) {
        ctx.visit(getUnqualifiedName()).sql('(');
        Tools.visitAll(ctx, arguments);
        ctx.sql(')');
    }
}
