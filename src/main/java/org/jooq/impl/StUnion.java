/*
 * Models ST_Union of two fields of the same spatial type, producing a field of that type. accept
 * renders CockroachDB through a subquery, Oracle through sdo_geom.sdo_union, SQL Server through a
 * method call on the first argument, JAVA as stUnion(...), and other families as a two-argument
 * function call. The arguments are final and are replaced only by building new nodes via $arg1,
 * $arg2 and $constructor.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.DSL.name;
import static org.jooq.impl.DSL.row;
import static org.jooq.impl.DSL.select;
import static org.jooq.impl.DSL.values;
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
 * The <code>ST_Union</code> statement.
 */
@Pro
@SuppressWarnings({ "rawtypes", "unused" })
final class StUnion<T extends Spatial>
extends
    AbstractField<T>
implements
    QOM.StUnion<T>
{

    final Field<T>              arg1;
    final Field<T>              arg2;

    StUnion(
        Field<T> arg1,
        Field<T> arg2
    ) {
        // The result type is derived through dataType from arg1 alone, with SQLDataType.GEOMETRY
        // as its other input.
        super(
            Names.N_ST_UNION,
            allNotNull(dataType(SQLDataType.GEOMETRY, arg1, false), arg1, arg2)
        );

        this.arg1 = nullSafeNotNull(arg1, SQLDataType.GEOMETRY);
        this.arg2 = nullSafeNotNull(arg2, SQLDataType.GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // Answers false for the three families that render something other than a plain function
        // call in accept.
        switch (ctx.family()) {

            case COCKROACHDB:
                return false;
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
            case COCKROACHDB:





                // Builds a scalar subquery that selects ST_UNION(v) from a derived table t with
                // one column v, holding arg1 and arg2 as two rows. ST_UNION is therefore called
                // with a single argument across both rows, not with two arguments.
                ctx.visit(field(select(function(Names.N_ST_UNION, getDataType(), field(name("v")))).from(values(row(arg1), row(arg2)).as("t", "v"))));
                break;

            case ORACLE:
                // The tolerance is passed by name as null.
                ctx.visit(field("sdo_geom.sdo_union({0}, {1}, tol => null)", getDataType(), arg1, arg2));
                break;

            case SQLSERVER:
                // arg1 is the receiver before the dot and arg2 is the method argument.
                ctx.visit(field("{0}.STUnion({1})", getDataType(), arg1, arg2));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(Names.N_ST_UNION, getDataType(), arg1, arg2));
                break;
        }
    }




    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.sql("stUnion(");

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
    public final QOM.StUnion<T> $arg1(Field<T> newValue) {
        return $constructor().apply(newValue, $arg2());
    }

    @Override
    public final QOM.StUnion<T> $arg2(Field<T> newValue) {
        return $constructor().apply($arg1(), newValue);
    }

    @Override
    public final Function2<? super Field<T>, ? super Field<T>, ? extends QOM.StUnion<T>> $constructor() {
        return (a1, a2) -> new StUnion<>(a1, a2);
    }




















































    @Override
    public boolean equals(Object that) {
        // Order matters: union(a, b) and union(b, a) are not equal here, because each argument is
        // compared only with its counterpart.
        if (that instanceof QOM.StUnion<?> o) return
            StringUtils.equals($arg1(), o.$arg1()) &&
            StringUtils.equals($arg2(), o.$arg2())
        ;
        else
            return super.equals(that);
    }
}
