/*
 * Models ST_StartPoint, producing a field of the same spatial type as its single argument. accept
 * chooses an Oracle LRS function, a SQL Server method call, a stStartPoint(...) expression for
 * JAVA, or a plain function call otherwise. Because the value field is final, $arg1 and
 * $constructor are how callers derive a copy with a different argument.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Tools.allNotNull;
import static org.jooq.impl.Tools.dataType;
import static org.jooq.impl.Tools.nullSafeNotNull;
import static org.jooq.impl.Val.getJavaValue;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Pro;
import org.jooq.Spatial;
import org.jooq.tools.StringUtils;

/**
 * The <code>ST_StartPoint</code> statement.
 */
@Pro
@SuppressWarnings({ "rawtypes", "unused" })
final class StStartPoint<T extends Spatial>
extends
    AbstractField<T>
implements
    QOM.StStartPoint<T>
{

    final Field<T> value;

    StStartPoint(
        Field<T> value
    ) {
        // The result type is derived by dataType from the argument, with SQLDataType.GEOMETRY as
        // its other input.
        super(
            Names.N_ST_STARTPOINT,
            allNotNull(dataType(SQLDataType.GEOMETRY, value, false), value)
        );

        this.value = nullSafeNotNull(value, SQLDataType.GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // Answers false for the two families that use a raw template in accept.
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
                // Oracle uses sdo_lrs.geom_segment_start_pt on the value instead of a standard
                // function name.
                ctx.visit(field("sdo_lrs.geom_segment_start_pt({0})", getDataType(), value));
                break;

            case SQLSERVER:
                // SQL Server calls STStartPoint() as a method on the rendered value, which appears
                // before the dot.
                ctx.visit(field("{0}.STStartPoint()", getDataType(), value));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(Names.N_ST_STARTPOINT, getDataType(), value));
                break;
        }
    }




    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.sql("stStartPoint(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<T> $arg1() {
        return value;
    }

    @Override
    public final QOM.StStartPoint<T> $arg1(Field<T> newValue) {
        // Returns a new node instead of mutating this one.
        return $constructor().apply(newValue);
    }

    @Override
    public final org.jooq.Function1<? super Field<T>, ? extends QOM.StStartPoint<T>> $constructor() {
        return e -> new StStartPoint<>(e);
    }








































    @Override
    public boolean equals(Object that) {
        if (that instanceof QOM.StStartPoint<?> o) return
            StringUtils.equals($value(), o.$value())
        ;
        else
            return super.equals(that);
    }
}
