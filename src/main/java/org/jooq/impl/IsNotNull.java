/*
 * Renders field IS NOT NULL, expands an embeddable field into a row predicate over its component
 * fields, and prints field.isNotNull() for JAVA. The check itself is never NULL, which isNullable
 * reports to callers.
 */
package org.jooq.impl;

import static org.jooq.Clause.CONDITION;
import static org.jooq.Clause.CONDITION_IS_NOT_NULL;
import static org.jooq.SQLDialect.JAVA;
import static org.jooq.impl.Keywords.K_IS_NOT_NULL;
import static org.jooq.impl.SQLDataType.OTHER;
import static org.jooq.impl.Tools.embeddedFields;
import static org.jooq.impl.Tools.nullSafeNotNull;

import org.jooq.Clause;
import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function1;
import org.jooq.Pro;
import org.jooq.tools.StringUtils;

final class IsNotNull extends AbstractCondition implements QOM.IsNotNull {

    final Field<?> field;

    IsNotNull(Field<?> field) {
        this.field = nullSafeNotNull(field, OTHER);
    }

    @Override
    final boolean isNullable() {
        return false;
    }

    /**
     * A single shared array, returned by every clauses() call.
     */
    private static final Clause[] CLAUSES = { CONDITION, CONDITION_IS_NOT_NULL };

    @Override
    public final void accept(Context<?> ctx) {
        if (ctx.family() == JAVA)
            acceptJava(ctx);
        else if (field.getDataType().isEmbeddable())
            ctx.visit(DSL.row(embeddedFields(field)).isNotNull());
        else
            ctx.visit(field).sql(' ').visit(K_IS_NOT_NULL);
    }

    @Override
    public final Clause[] clauses(Context<?> ctx) {
        return CLAUSES;
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.visit(field).sql(".isNotNull()");
    }

    @Override
    public final Field<?> $arg1() {
        return field;
    }

    @Override
    public final QOM.IsNotNull $arg1(Field<?> newValue) {
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<?>, ? extends QOM.IsNotNull> $constructor() {
        return a1 -> new IsNotNull(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Null-tolerant field comparison; other types defer to super.
        if (that instanceof QOM.IsNotNull o) {
            return
                StringUtils.equals($field(), o.$field())
            ;
        }
        else
            return super.equals(that);
    }
}
