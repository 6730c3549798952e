/*
 * Represents the ST_Perimeter call on one spatial argument as a Double-typed field in the query
 * model. The constructor stores the argument. accept renders it as a plain function call for every
 * SQL dialect family, or as a stPerimeter(...) expression for the JAVA family. $arg1 and
 * $constructor let model traversals rebuild the node with a new argument instead of changing it.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Tools.allNotNull;
import static org.jooq.impl.Tools.nullSafeNotNull;
import static org.jooq.impl.Val.getJavaValue;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Pro;
import org.jooq.Spatial;
import org.jooq.tools.StringUtils;

/**
 * The <code>ST_Perimeter</code> statement.
 */
@Pro
@SuppressWarnings({ "rawtypes", "unused" })
final class StPerimeter<T extends Spatial>
extends
    AbstractField<Double>
implements
    QOM.StPerimeter<T>
{

    // Final, so $arg1(Field) can only swap the argument by building a fresh instance.
    final Field<T> value;

    StPerimeter(
        Field<T> value
    ) {
        super(
            Names.N_ST_PERIMETER,
            allNotNull(SQLDataType.DOUBLE, value)
        );

        this.value = nullSafeNotNull(value, SQLDataType.GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // Only a default branch exists, so every family answers true.
        switch (ctx.family()) {

            default:
                return true;
        }
    }

    @Override
    public final void accept(Context<?> ctx) {
        switch (ctx.family()) {





            case JAVA:
                acceptJava(ctx);
                break;

            default:
                // Covers every family other than JAVA, because no dialect-specific template is
                // defined here.
                ctx.visit(function(Names.N_ST_PERIMETER, getDataType(), value));
                break;
        }
    }




    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.sql("stPerimeter(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<T> $arg1() {
        return value;
    }

    @Override
    public final QOM.StPerimeter<T> $arg1(Field<T> newValue) {
        return $constructor().apply(newValue);
    }

    @Override
    public final org.jooq.Function1<? super Field<T>, ? extends QOM.StPerimeter<T>> $constructor() {
        return e -> new StPerimeter<>(e);
    }
















































    @Override
    public boolean equals(Object that) {
        // Equality with any QOM.StPerimeter compares only the $value() results through
        // StringUtils.equals; other objects fall back to super.equals.
        if (that instanceof QOM.StPerimeter<?> o) return
            StringUtils.equals($value(), o.$value())
        ;
        else
            return super.equals(that);
    }
}
