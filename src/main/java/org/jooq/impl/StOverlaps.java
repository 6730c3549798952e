/*
 * Models a two-argument spatial predicate that is true when two geometries overlap, with both
 * arguments sharing the same spatial type T. accept chooses the SQL per dialect family: Oracle
 * compares a function result with a string, SQL Server calls STOverlaps on the first argument with
 * the second as its parameter, the JAVA family emits a Java call and other families use the
 * standard function. Each argument setter rebuilds the node through $constructor and keeps the
 * other argument.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.condition;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Names.N_ST_OVERLAPS;
import static org.jooq.impl.SQLDataType.BOOLEAN;
import static org.jooq.impl.SQLDataType.GEOMETRY;
import static org.jooq.impl.Tools.nullSafeNotNull;
import static org.jooq.impl.Val.getJavaValue;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function2;
import org.jooq.Pro;
import org.jooq.Spatial;
import org.jooq.tools.StringUtils;

/**
 * ST_Overlaps
 *
 */
@Pro
final class StOverlaps<T extends Spatial>
extends
    AbstractCondition
implements
    QOM.StOverlaps<T>
{

    final Field<T> arg1;
    final Field<T> arg2;

    StOverlaps(
        Field<T> arg1,
        Field<T> arg2
    ) {

        // Each argument is normalised on its own through nullSafeNotNull with GEOMETRY as its
        // type.
        this.arg1 = nullSafeNotNull(arg1, GEOMETRY);
        this.arg2 = nullSafeNotNull(arg2, GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // Reports false for Oracle and SQL Server and true for every other family.
        switch (ctx.family()) {
            case ORACLE:
                return false;

            case SQLSERVER:
                return false;

            default:
                return true;
        }
    }

    @Override
    public final void accept(Context<?> ctx) {
        switch (ctx.family()) {
            case ORACLE:
                // Comparing with the string 'TRUE' turns the function's result into a predicate,
                // and the outer parentheses keep it one unit.
                ctx.visit(condition("(st_overlaps({0}, {1}) = 'TRUE')", arg1, arg2));
                break;

            case SQLSERVER:
                // arg1 is the instance the method is called on and arg2 its parameter, so argument
                // order is kept.
                ctx.visit(condition(field("{0}.STOverlaps({1})", BOOLEAN, arg1, arg2)));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(N_ST_OVERLAPS, BOOLEAN, arg1, arg2));
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.sql("stOverlaps(");
        // The separator starts empty and becomes ", " after the first argument, so the output
        // reads stOverlaps(a, b) with no leading comma.
        String separator = "";
        ctx.sql(separator).visit(getJavaValue(arg1));
        separator = ", ";
        ctx.sql(separator).visit(getJavaValue(arg2));
        ctx.sql(')');
    }

    @Override
    public final Field<T> $arg1() {
        return arg1;
    }

    @Override
    public final Field<T> $arg2() {
        return arg2;
    }

    @Override
    public final QOM.StOverlaps<T> $arg1(Field<T> newValue) {
        // Keeps this node's second argument and swaps in only the first.
        return $constructor().apply(newValue, $arg2());
    }

    @Override
    public final QOM.StOverlaps<T> $arg2(Field<T> newValue) {
        // Keeps this node's first argument and swaps in only the second.
        return $constructor().apply($arg1(), newValue);
    }

    @Override
    public final Function2<? super Field<T>, ? super Field<T>, ? extends QOM.StOverlaps<T>> $constructor() {
        return (a1, a2) -> new StOverlaps<>(a1, a2);
    }

    @Override
    public boolean equals(Object that) {
        // Arguments are compared pairwise in order, so nodes with swapped arguments are not equal
        // here; any other object goes to super.equals.
        if (that instanceof QOM.StOverlaps<?> o) {
            return
                StringUtils.equals($arg1(), o.$arg1()) &&
                StringUtils.equals($arg2(), o.$arg2())
            ;
        }
        else
            return super.equals(that);
    }
}
