/*
 * Models ST_Transform, which takes a spatial value and a numeric SRID and yields a field of the
 * value's spatial type. Only Oracle gets its own template (sdo_cs.transform). JAVA gets
 * stTransform(...), and every other family, SQL Server included, gets a plain function call. Both
 * final fields are read by $arg1 and $arg2, and the setters rebuild the node through $constructor
 * while keeping the other argument.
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
 * The <code>ST_Transform</code> statement.
 */
@Pro
@SuppressWarnings({ "rawtypes", "unused" })
final class StTransform<T extends Spatial>
extends
    AbstractField<T>
implements
    QOM.StTransform<T>
{

    final Field<T>              value;
    // The target SRID may be any Number field; it is stored with SQLDataType.INTEGER as the type
    // passed to nullSafeNotNull.
    final Field<? extends Number> srid;

    StTransform(
        Field<T> value,
        Field<? extends Number> srid
    ) {
        // The result type is derived through dataType from value alone; srid is passed to
        // allNotNull but not to dataType.
        super(
            Names.N_ST_TRANSFORM,
            allNotNull(dataType(SQLDataType.GEOMETRY, value, false), value, srid)
        );

        this.value = nullSafeNotNull(value, SQLDataType.GEOMETRY);
        this.srid = nullSafeNotNull(srid, SQLDataType.INTEGER);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // Only Oracle answers false, matching the single template branch in accept.
        switch (ctx.family()) {

            case ORACLE:
                return false;

            default:
                return true;
        }
    }

    @Override
    public final void accept(Context<?> ctx) {
        switch (ctx.family()) {
            case ORACLE:
                ctx.visit(field("sdo_cs.transform({0}, {1})", getDataType(), value, srid));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(Names.N_ST_TRANSFORM, getDataType(), value, srid));
                break;
        }
    }




    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.sql("stTransform(");

        // With value v and srid s, the separator logic writes stTransform(v, s), each argument
        // rendered through getJavaValue.
        String separator = "";
        ctx.sql(separator).visit(getJavaValue(value));
        separator = ", ";
        ctx.sql(separator).visit(getJavaValue(srid));
        ctx.sql(')');
    }

    @Override
    public final Field<T> $arg1() {
        return value;
    }

    @Override
    public final Field<? extends Number> $arg2() {
        return srid;
    }

    @Override
    public final QOM.StTransform<T> $arg1(Field<T> newValue) {
        return $constructor().apply(newValue, $arg2());
    }

    @Override
    public final QOM.StTransform<T> $arg2(Field<? extends Number> newValue) {
        // Keeps the current value and swaps the srid in a new node.
        return $constructor().apply($arg1(), newValue);
    }

    @Override
    public final Function2<? super Field<T>, ? super Field<? extends Number>, ? extends QOM.StTransform<T>> $constructor() {
        return (a1, a2) -> new StTransform<>(a1, a2);
    }




















































    @Override
    public boolean equals(Object that) {
        if (that instanceof QOM.StTransform<?> o) return
            StringUtils.equals($value(), o.$value()) &&
            StringUtils.equals($srid(), o.$srid())
        ;
        else
            return super.equals(that);
    }
}
