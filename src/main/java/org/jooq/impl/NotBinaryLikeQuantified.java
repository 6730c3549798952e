/*
 * Models a NOT LIKE test of a field against a quantified subquery that yields binary patterns, one
 * row per pattern. The constructor passes both operands through Tools null-safe helpers, typing
 * the pattern side after the already normalised value. SQL output is delegated to
 * EqQuantified.acceptCompareCondition with the NOT_LIKE comparator, so this class only supplies
 * the operands. The JAVA family instead renders a `notBinaryLike(...)` method call.
 */
package org.jooq.impl;

import static org.jooq.Comparator.NOT_LIKE;
import static org.jooq.SQLDialect.JAVA;
import static org.jooq.impl.SQLDataType.OTHER;
import static org.jooq.impl.Tools.nullSafeNotNull;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function2;
import org.jooq.Pro;
import org.jooq.QuantifiedSelect;
import org.jooq.Record1;
import org.jooq.tools.StringUtils;

final class NotBinaryLikeQuantified
extends
    AbstractCondition
implements
    QOM.NotBinaryLikeQuantified
{
    /**
     * Left-hand operand, never the raw constructor argument but the result of nullSafeNotNull with
     * OTHER as fallback type.
     */
    final Field<?>                               value;
    /**
     * Right-hand quantified subquery whose single column holds byte[] patterns.
     */
    final QuantifiedSelect<? extends Record1<byte[]>> pattern;

    NotBinaryLikeQuantified(Field<?> value, QuantifiedSelect<? extends Record1<byte[]>> pattern) {
        this.value = nullSafeNotNull(value, OTHER);
        // This reads the null-safe field, not the parameter, so a null value does not throw.
        this.pattern = Tools.nullSafeQuantifiedSelect(pattern, this.value.getDataType());
    }

    @Override
    public final void accept(Context<?> ctx) {
        if (ctx.family() == JAVA) {
            acceptJava(ctx);
            return;
        }

        // Every non-JAVA dialect shares the quantified-comparison rendering, so dialect
        // differences live in EqQuantified, not here.
        EqQuantified.acceptCompareCondition(ctx, this, value, NOT_LIKE, pattern, null);
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.visit(value).sql(".notBinaryLike(").visit(pattern).sql(')');
    }

    // -------------------------------------------------------------------------
    // XXX: Query Object Model
    // -------------------------------------------------------------------------

    @Override
    public final Field<?> $arg1() {
        return value;
    }

    @Override
    public final QuantifiedSelect<? extends Record1<byte[]>> $arg2() {
        return pattern;
    }

    /**
     * Replaces only the value and keeps the current pattern. The result is a new instance, so the
     * constructor's null-safe handling runs again.
     */
    @Override
    public final QOM.NotBinaryLikeQuantified $arg1(Field<?> newValue) {
        return $constructor().apply(newValue, $arg2());
    }

    @Override
    public final QOM.NotBinaryLikeQuantified $arg2(QuantifiedSelect<? extends Record1<byte[]>> newValue) {
        // Same as the value wither, but swaps the pattern and keeps the value.
        return $constructor().apply($arg1(), newValue);
    }

    @Override
    public final Function2<? super Field<?>, ? super QuantifiedSelect<? extends Record1<byte[]>>, ? extends QOM.NotBinaryLikeQuantified> $constructor() {
        return (a1, a2) -> new NotBinaryLikeQuantified(a1, a2);
    }

    @Override
    public boolean equals(Object that) {
        // Equal when both $value() and $pattern() match under StringUtils.equals. Any other type
        // falls back to the superclass comparison.
        if (that instanceof QOM.NotBinaryLikeQuantified o) {
            return
                StringUtils.equals($value(), o.$value()) &&
                StringUtils.equals($pattern(), o.$pattern())
            ;
        }
        else
            return super.equals(that);
    }
}
