/*
 * Wraps the SQL text and its parts in a SQLField typed BOOLEAN and renders by visiting that field,
 * so all placeholder handling belongs to the field.
 */
package org.jooq.impl;

import static org.jooq.impl.SQLDataType.BOOLEAN;

import org.jooq.Context;
import org.jooq.QueryPart;

/**
 * A condition in plain SQL, a template as in {@link SQLField}.
 */
final class SQLCondition extends AbstractCondition {

    private final SQLField<Boolean> template;

    SQLCondition(String sql, QueryPart... parts) {
        this.template = new SQLField<>(sql, BOOLEAN, parts);
    }

    @Override
    public final void accept(Context<?> ctx) {
        ctx.visit(template);
    }
}
