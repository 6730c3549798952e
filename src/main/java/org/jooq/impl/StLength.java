/*
 * Models a DOUBLE-valued field giving the length of a geometry, with the SQL picked per dialect
 * family in accept. The constructor registers the node name and a result type, and every rendering
 * branch reuses getDataType so the emitted field carries that same type. Oracle goes through
 * sdo_geom.sdo_length, SQL Server through the STLength instance method, the JAVA family through a
 * Java call, and other families through the standard function.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Names.N_ST_LENGTH;
import static org.jooq.impl.SQLDataType.DOUBLE;
import static org.jooq.impl.SQLDataType.GEOMETRY;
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
 * ST_Length
 *
 */
@Pro
final class StLength
extends
    AbstractField<Double>
implements
    QOM.StLength
{

    final Field<? extends Spatial> value;

    StLength(
        Field<? extends Spatial> value
    ) {
        // Registers the node name and a result type that allNotNull derives from DOUBLE and the
        // argument as passed in.
        super(
            N_ST_LENGTH,
            allNotNull(DOUBLE, value)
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
                // Passes tol by name as null, and types the result with this node's data type.
                ctx.visit(field("sdo_geom.sdo_length({0}, tol => null)", getDataType(), value));
                break;

            case SQLSERVER:
                ctx.visit(field("{0}.STLength()", getDataType(), value));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(N_ST_LENGTH, getDataType(), value));
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        // Emits stLength(...) as Java source with the argument visited through getJavaValue.
        ctx.sql("stLength(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<? extends Spatial> $arg1() {
        return value;
    }

    @Override
    public final QOM.StLength $arg1(Field<? extends Spatial> newValue) {
        // Builds a new StLength with the replacement argument; this node stays as it is.
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<? extends Spatial>, ? extends QOM.StLength> $constructor() {
        return (a1) -> new StLength(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Equality is decided by StringUtils.equals on both $value() results, otherwise by
        // super.equals.
        if (that instanceof QOM.StLength o) {
            return
                StringUtils.equals($value(), o.$value())
            ;
        }
        else
            return super.equals(that);
    }
}
