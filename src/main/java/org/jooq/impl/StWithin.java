/*
 * Models ST_Within as a boolean condition testing two fields of the same spatial type. The
 * constructor passes no arguments to the superclass and only stores the pair. accept writes an
 * Oracle sdo_inside comparison, a SQL Server method call wrapped as a condition, stWithin(...) for
 * JAVA, or a BOOLEAN function call for other families. $arg1, $arg2 and $constructor read and
 * rebuild the pair.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.condition;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Tools.nullSafeNotNull;
import static org.jooq.impl.Val.getJavaValue;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function2;
import org.jooq.Pro;
import org.jooq.Spatial;
import org.jooq.tools.StringUtils;

/**
 * The <code>ST_Within</code> statement.
 */
@Pro
@SuppressWarnings({ "rawtypes", "unused" })
final class StWithin<T extends Spatial>
extends
    AbstractCondition
implements
    QOM.StWithin<T>
{

    final Field<T>              arg1;
    final Field<T>              arg2;

    StWithin(
        Field<T> arg1,
        Field<T> arg2
    ) {

        // Both arguments get SQLDataType.GEOMETRY as the type given to nullSafeNotNull.
        this.arg1 = nullSafeNotNull(arg1, SQLDataType.GEOMETRY);
        this.arg2 = nullSafeNotNull(arg2, SQLDataType.GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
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
                // The sdo_inside result is compared with the string 'TRUE', and the template keeps
                // arg1 first and arg2 second.
                ctx.visit(condition("(sdo_inside({0}, {1}) = 'TRUE')", arg1, arg2));
                break;

            case SQLSERVER:
                // arg1 is the receiver of STWithin and arg2 its argument; the BOOLEAN field is
                // turned into a condition by DSL.condition.
                ctx.visit(condition(field("{0}.STWithin({1})", SQLDataType.BOOLEAN, arg1, arg2)));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(Names.N_ST_WITHIN, SQLDataType.BOOLEAN, arg1, arg2));
                break;
        }
    }




    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.sql("stWithin(");

        String separator = "";
        // Writes stWithin(a, b) for arguments a and b; the empty first separator avoids a leading
        // comma.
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
    public final QOM.StWithin<T> $arg1(Field<T> newValue) {
        return $constructor().apply(newValue, $arg2());
    }

    @Override
    public final QOM.StWithin<T> $arg2(Field<T> newValue) {
        return $constructor().apply($arg1(), newValue);
    }

    @Override
    public final Function2<? super Field<T>, ? super Field<T>, ? extends QOM.StWithin<T>> $constructor() {
        return (a1, a2) -> new StWithin<>(a1, a2);
    }




















































    @Override
    public boolean equals(Object that) {
        // Argument order counts for equality, because each side is compared only with its
        // counterpart.
        if (that instanceof QOM.StWithin<?> o) return
            StringUtils.equals($arg1(), o.$arg1()) &&
            StringUtils.equals($arg2(), o.$arg2())
        ;
        else
            return super.equals(that);
    }
}
