/*
 * Models ST_Touches as a boolean condition over two fields of the same spatial type. The
 * constructor passes nothing to its superclass and only stores both arguments. accept then renders
 * an Oracle string comparison, a SQL Server method call wrapped as a condition, a stTouches(...)
 * expression for JAVA, or a BOOLEAN function call elsewhere. $arg1, $arg2 and $constructor expose
 * and rebuild the two arguments.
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
 * The <code>ST_Touches</code> statement.
 */
@Pro
@SuppressWarnings({ "rawtypes", "unused" })
final class StTouches<T extends Spatial>
extends
    AbstractCondition
implements
    QOM.StTouches<T>
{

    final Field<T>              arg1;
    final Field<T>              arg2;

    StTouches(
        Field<T> arg1,
        Field<T> arg2
    ) {

        // Both arguments get SQLDataType.GEOMETRY as the type given to nullSafeNotNull, even when
        // T is another Spatial subtype.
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
                // The st_touch result is compared with the string 'TRUE' to form the condition,
                // and the template parenthesises the whole comparison.
                ctx.visit(condition("(st_touch({0}, {1}) = 'TRUE')", arg1, arg2));
                break;

            case SQLSERVER:
                // The method call is first typed as a BOOLEAN field and then turned into a
                // condition by DSL.condition.
                ctx.visit(condition(field("{0}.STTouches({1})", SQLDataType.BOOLEAN, arg1, arg2)));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                // Other families emit the function directly, typed SQLDataType.BOOLEAN.
                ctx.visit(function(Names.N_ST_TOUCHES, SQLDataType.BOOLEAN, arg1, arg2));
                break;
        }
    }




    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.sql("stTouches(");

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
    public final QOM.StTouches<T> $arg1(Field<T> newValue) {
        return $constructor().apply(newValue, $arg2());
    }

    @Override
    public final QOM.StTouches<T> $arg2(Field<T> newValue) {
        return $constructor().apply($arg1(), newValue);
    }

    @Override
    public final Function2<? super Field<T>, ? super Field<T>, ? extends QOM.StTouches<T>> $constructor() {
        return (a1, a2) -> new StTouches<>(a1, a2);
    }




















































    @Override
    public boolean equals(Object that) {
        // Both arguments must match in order, so swapping arg1 and arg2 gives a node that is not
        // equal to this one.
        if (that instanceof QOM.StTouches<?> o) return
            StringUtils.equals($arg1(), o.$arg1()) &&
            StringUtils.equals($arg2(), o.$arg2())
        ;
        else
            return super.equals(that);
    }
}
