/*
 * Builds the greater-than comparison between a single field and a quantified subquery. The
 * constructor normalises both operands, and accept chooses between Java DSL source and SQL
 * rendering. The $arg setters return fresh instances through $constructor instead of mutating this
 * one, so an instance can be shared.
 */
package org.jooq.impl;

import static org.jooq.Comparator.GREATER;
import static org.jooq.SQLDialect.JAVA;
import static org.jooq.impl.EqQuantified.acceptCompareCondition;
import static org.jooq.impl.SQLDataType.OTHER;
import static org.jooq.impl.Tools.nullSafeNotNull;
import static org.jooq.impl.Tools.nullSafeQuantifiedSelect;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function2;
import org.jooq.Pro;
import org.jooq.QuantifiedSelect;
import org.jooq.Record1;
import org.jooq.tools.StringUtils;

final class GtQuantified<T>
extends
    AbstractCondition
implements
    QOM.GtQuantified<T>
{

    final Field<T>                              arg1;
    /**
     * Typed on Record1<T>, so the subquery yields exactly one column of the same type as arg1.
     */
    final QuantifiedSelect<? extends Record1<T>> arg2;

    GtQuantified(
        Field<T> arg1,
        QuantifiedSelect<? extends Record1<T>> arg2
    ) {

        this.arg1 = nullSafeNotNull(arg1, OTHER);
        // Reads the null-safe this.arg1, so a null arg1 gives a NULL literal, not a throw.
        this.arg2 = nullSafeQuantifiedSelect(arg2, this.arg1.getDataType());
    }

    @Override
    public final void accept(Context<?> ctx) {
        // JAVA renders the expression back as jOOQ Java code, e.g. a.gt(q). Every other family
        // uses the quantified comparison rendering in EqQuantified, with GREATER as the operator.
        if (ctx.family() == JAVA)
            acceptJava(ctx);
        else
            acceptCompareCondition(ctx, this, arg1, GREATER, arg2);
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.visit(arg1).sql(".gt(").visit(arg2).sql(')');
    }

    @Override
    public final Field<T> $arg1() {
        return arg1;
    }

    @Override
    public final QuantifiedSelect<? extends Record1<T>> $arg2() {
        return arg2;
    }

    @Override
    public final QOM.GtQuantified<T> $arg1(Field<T> newValue) {
        return $constructor().apply(newValue, $arg2());
    }

    @Override
    public final QOM.GtQuantified<T> $arg2(QuantifiedSelect<? extends Record1<T>> newValue) {
        return $constructor().apply($arg1(), newValue);
    }

    @Override
    public final Function2<? super Field<T>, ? super QuantifiedSelect<? extends Record1<T>>, ? extends QOM.GtQuantified<T>> $constructor() {
        return (a1, a2) -> new GtQuantified<>(a1, a2);
    }

    @Override
    public boolean equals(Object that) {
        // StringUtils.equals tolerates nulls on either side; any other type falls back to the
        // superclass comparison.
        if (that instanceof QOM.GtQuantified<?> o) {
            return
                StringUtils.equals($arg1(), o.$arg1()) &&
                StringUtils.equals($arg2(), o.$arg2())
            ;
        }
        else
            return super.equals(that);
    }
}
