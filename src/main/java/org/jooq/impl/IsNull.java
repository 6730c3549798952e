/*
 * Renders field IS NULL, or field.isNull() for JAVA. A field of embeddable type is expanded
 * through embeddedFields into a row whose IS NULL predicate covers every component.
 */
package org.jooq.impl;

import static org.jooq.Clause.CONDITION;
import static org.jooq.Clause.CONDITION_IS_NULL;
import static org.jooq.SQLDialect.JAVA;
import static org.jooq.impl.Keywords.K_IS_NULL;
import static org.jooq.impl.SQLDataType.OTHER;
import static org.jooq.impl.Tools.embeddedFields;
import static org.jooq.impl.Tools.nullSafeNotNull;

import org.jooq.Clause;
import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function1;
import org.jooq.Pro;
import org.jooq.tools.StringUtils;

final class IsNull extends AbstractCondition implements QOM.IsNull {

    final Field<?> field;

    IsNull(Field<?> field) {
        this.field = nullSafeNotNull(field, OTHER);
    }

    @Override
    final boolean isNullable() {
        return false;
    }

    /**
     * One shared array tagging the output with CONDITION and CONDITION_IS_NULL, returned on every
     * clauses() call.
     */
    private static final Clause[] CLAUSES = { CONDITION, CONDITION_IS_NULL };

    @Override
    public final void accept(Context<?> ctx) {
        if (ctx.family() == JAVA)
            acceptJava(ctx);
        else if (field.getDataType().isEmbeddable())
            ctx.visit(DSL.row(embeddedFields(field)).isNull());
        else
            ctx.visit(field).sql(' ').visit(K_IS_NULL);
    }

    @Override
    public final Clause[] clauses(Context<?> ctx) {
        return CLAUSES;
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.visit(field).sql(".isNull()");
    }

    @Override
    public final Field<?> $arg1() {
        return field;
    }

    @Override
    public final QOM.IsNull $arg1(Field<?> newValue) {
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<?>, ? extends QOM.IsNull> $constructor() {
        return a1 -> new IsNull(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Null-tolerant field comparison; other types defer to super.
        if (that instanceof QOM.IsNull o) {
            return
                StringUtils.equals($field(), o.$field())
            ;
        }
        else
            return super.equals(that);
    }
}
