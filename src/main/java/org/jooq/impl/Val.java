/*
 * Represents a constant as a field and renders it one of three ways: in the JAVA family as
 * val(...) or inline(...) around a Java literal, as a SQL literal when inlined, and otherwise as a
 * ? placeholder. A value is inlined when its own flag is set or the render context asks for inline
 * values, and getJavaValue lets other nodes print a value's bare Java literal.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.JAVA;
import static org.jooq.impl.Names.N_VAL;

import org.jooq.Context;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.QueryPart;

/**
 * A value: a bind value renders <code>?</code>, an inline value its literal. The JAVA family
 * renders <code>val(…)</code> or <code>inline(…)</code>.
 */
final class Val<T> extends AbstractField<T> {

    final T               value;
    private final boolean inline;

    Val(T value, DataType<T> type, boolean inline) {
        super(N_VAL, type);

        this.value = value;
        this.inline = inline;
    }

    @Override
    public final void accept(Context<?> ctx) {
        // Outside JAVA the context is cast to DefaultRenderContext to read its inline setting;
        // inlined null, numbers and booleans print bare and anything else is single-quoted with
        // quotes doubled, so it's becomes 'it''s'.
        if (ctx.family() == JAVA)
            ctx.sql(inline ? "inline(" : "val(").sql(javaLiteral(value)).sql(')');
        else if (inline || ((DefaultRenderContext) ctx).inline)
            ctx.sql(value == null || value instanceof Number || value instanceof Boolean
                ? String.valueOf(value)
                : "'" + value.toString().replace("'", "''") + "'");
        else
            ctx.sql('?');
    }

    private static final String javaLiteral(Object value) {
        // Backslashes are escaped before double quotes so the backslash added for a quote is not
        // doubled again, e.g. a"b becomes "a\"b" and a\b becomes "a\\b".
        return value == null || value instanceof Number || value instanceof Boolean
            ? String.valueOf(value)
            : '"' + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    /**
     * For a value, a part that renders just its Java literal; any other field is itself.
     */
    static final QueryPart getJavaValue(Field<?> field) {
        // The literal is wrapped in an unquoted name so it prints verbatim, without the val(...)
        // wrapper that visiting the Val itself would add.
        return field instanceof Val<?> v ? DSL.unquotedName(javaLiteral(v.value)) : field;
    }
}
