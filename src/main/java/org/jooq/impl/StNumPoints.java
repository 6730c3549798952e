/*
 * Models an INTEGER-valued field counting the points of a spatial value, with the SQL picked per
 * dialect family in accept. The constructor fixes the name and a result type derived by
 * allNotNull, and every rendering branch reuses getDataType. Oracle casts the argument with
 * st_curve and calls st_numpoints, SQL Server uses the STNumPoints instance method, the JAVA
 * family emits a Java call and other families use the standard function.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Names.N_ST_NUMPOINTS;
import static org.jooq.impl.SQLDataType.GEOMETRY;
import static org.jooq.impl.SQLDataType.INTEGER;
import static org.jooq.impl.Tools.allNotNull;
import static org.jooq.impl.Tools.nullSafeNotNull;
import static org.jooq.impl.Val.getJavaValue;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function1;
import org.jooq.Pro;
import org.jooq.Spatial;
import org.jooq.tools.StringUtils;

/**
 * ST_NumPoints
 *
 */
@Pro
final class StNumPoints
extends
    AbstractField<Integer>
implements
    QOM.StNumPoints
{

    final Field<? extends Spatial> value;

    StNumPoints(
        Field<? extends Spatial> value
    ) {
        // Node name plus an INTEGER result type derived by allNotNull from the argument as passed
        // in.
        super(
            N_ST_NUMPOINTS,
            allNotNull(INTEGER, value)
        );

        // The stored argument is normalised through nullSafeNotNull with GEOMETRY as its type.
        this.value = nullSafeNotNull(value, GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // False for Oracle and SQL Server, true for every other family.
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
                // The argument is cast with st_curve before st_numpoints is called on it.
                ctx.visit(field("st_curve({0}).st_numpoints()", getDataType(), value));
                break;

            case SQLSERVER:
                ctx.visit(field("{0}.STNumPoints()", getDataType(), value));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(N_ST_NUMPOINTS, getDataType(), value));
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        // Emits stNumPoints(...) as Java source; the argument goes through getJavaValue.
        ctx.sql("stNumPoints(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<? extends Spatial> $arg1() {
        return value;
    }

    @Override
    public final QOM.StNumPoints $arg1(Field<? extends Spatial> newValue) {
        // Replacing the argument builds a new node through $constructor.
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<? extends Spatial>, ? extends QOM.StNumPoints> $constructor() {
        return (a1) -> new StNumPoints(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Equal when StringUtils.equals matches both $value() results; otherwise super.equals
        // decides.
        if (that instanceof QOM.StNumPoints o) {
            return
                StringUtils.equals($value(), o.$value())
            ;
        }
        else
            return super.equals(that);
    }
}
