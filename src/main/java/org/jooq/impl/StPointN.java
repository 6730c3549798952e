/*
 * Models ST_PointN, which takes a spatial value and a numeric position and yields a field of the
 * value's spatial type. accept picks a rendering per dialect family: an Oracle SDO expression
 * chain, a SQL Server method call on the value, a stPointN(...) expression for JAVA, or a plain
 * function call elsewhere. The two final fields are read by $arg1 and $arg2, and each setter
 * rebuilds the node through $constructor while keeping the other argument.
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
import org.jooq.Function2;
import org.jooq.Pro;
import org.jooq.Spatial;
import org.jooq.tools.StringUtils;

/**
 * The <code>ST_PointN</code> statement.
 */
@Pro
@SuppressWarnings({ "rawtypes", "unused" })
final class StPointN<T extends Spatial>
extends
    AbstractField<T>
implements
    QOM.StPointN<T>
{

    final Field<T>              value;
    // Position may be any Number field; nullSafeNotNull is given SQLDataType.INTEGER for it, while
    // value gets SQLDataType.GEOMETRY.
    final Field<? extends Number> position;

    StPointN(
        Field<T> value,
        Field<? extends Number> position
    ) {
        // The result type is derived through dataType from the value argument, with
        // SQLDataType.GEOMETRY as its other input; position is not passed to dataType.
        super(
            Names.N_ST_POINTN,
            allNotNull(dataType(SQLDataType.GEOMETRY, value, false), value, position)
        );

        this.value = nullSafeNotNull(value, SQLDataType.GEOMETRY);
        this.position = nullSafeNotNull(position, SQLDataType.INTEGER);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // Oracle and SQL Server answer false, and both render through a raw template in accept
        // instead of a function call.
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
                // The value is converted with st_curve, st_pointn picks the point at the given
                // position, and that point's WKT text is turned back into an sdo_geometry.
                ctx.visit(field("sdo_geometry(st_curve({0}).st_pointn({1}).get_wkt())", getDataType(), value, position));
                break;

            case SQLSERVER:
                ctx.visit(field("{0}.STPointN({1})", getDataType(), value, position));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(Names.N_ST_POINTN, getDataType(), value, position));
                break;
        }
    }




    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.sql("stPointN(");

        // The separator starts empty so the first argument gets no leading comma; with value v and
        // position p the output reads stPointN(v, p), each argument rendered through getJavaValue.
        String separator = "";
        ctx.sql(separator).visit(getJavaValue(value));
        separator = ", ";
        ctx.sql(separator).visit(getJavaValue(position));
        ctx.sql(')');
    }

    @Override
    public final Field<T> $arg1() {
        return value;
    }

    @Override
    public final Field<? extends Number> $arg2() {
        return position;
    }

    @Override
    public final QOM.StPointN<T> $arg1(Field<T> newValue) {
        return $constructor().apply(newValue, $arg2());
    }

    @Override
    public final QOM.StPointN<T> $arg2(Field<? extends Number> newValue) {
        return $constructor().apply($arg1(), newValue);
    }

    @Override
    public final Function2<? super Field<T>, ? super Field<? extends Number>, ? extends QOM.StPointN<T>> $constructor() {
        return (a1, a2) -> new StPointN<>(a1, a2);
    }




















































    @Override
    public boolean equals(Object that) {
        if (that instanceof QOM.StPointN<?> o)
            return StringUtils.equals($value(), o.$value()) && StringUtils.equals($position(), o.$position());
        else
            return super.equals(that);
    }
}
