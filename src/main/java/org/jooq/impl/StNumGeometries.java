/*
 * Models an INTEGER-valued field counting the geometries inside a spatial value, with the SQL
 * chosen per dialect family in accept. The constructor fixes the name and a result type derived by
 * allNotNull, and every branch reuses getDataType for the rendered field. Oracle uses
 * sdo_util.getnumelem, SQL Server the STNumGeometries instance method, the JAVA family a Java
 * call, and other families the standard function.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Names.N_ST_NUMGEOMETRIES;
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
 * ST_NumGeometries
 *
 */
@Pro
final class StNumGeometries
extends
    AbstractField<Integer>
implements
    QOM.StNumGeometries
{

    final Field<? extends Spatial> value;

    StNumGeometries(
        Field<? extends Spatial> value
    ) {
        // Name plus an INTEGER result type derived by allNotNull from the argument as given.
        super(
            N_ST_NUMGEOMETRIES,
            allNotNull(INTEGER, value)
        );

        // The stored argument is normalised through nullSafeNotNull with GEOMETRY as its type.
        this.value = nullSafeNotNull(value, GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // Oracle and SQL Server report false; every other family reports true.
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
                // Oracle counts through sdo_util.getnumelem, typed with this node's data type.
                ctx.visit(field("sdo_util.getnumelem({0})", getDataType(), value));
                break;

            case SQLSERVER:
                // The count comes from the instance method on the argument, typed like this node.
                ctx.visit(field("{0}.STNumGeometries()", getDataType(), value));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(N_ST_NUMGEOMETRIES, getDataType(), value));
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        // Emits stNumGeometries(...) as Java source; the argument comes from getJavaValue.
        ctx.sql("stNumGeometries(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<? extends Spatial> $arg1() {
        return value;
    }

    @Override
    public final QOM.StNumGeometries $arg1(Field<? extends Spatial> newValue) {
        // Returns a new node with the replacement argument via $constructor.
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<? extends Spatial>, ? extends QOM.StNumGeometries> $constructor() {
        return (a1) -> new StNumGeometries(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Equal when StringUtils.equals matches both $value() results; others fall back to
        // super.equals.
        if (that instanceof QOM.StNumGeometries o) {
            return
                StringUtils.equals($value(), o.$value())
            ;
        }
        else
            return super.equals(that);
    }
}
