/*
 * Models ST_X, returning the Double X coordinate of a Geometry field. accept reads an attribute
 * path on Oracle, reads a property on SQL Server, writes stX(...) for JAVA and emits a function
 * call for other families. The final value is exposed through $arg1 and swapped only by building a
 * new node via $constructor.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Tools.allNotNull;
import static org.jooq.impl.Tools.nullSafeNotNull;
import static org.jooq.impl.Val.getJavaValue;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Geometry;
import org.jooq.Pro;
import org.jooq.tools.StringUtils;

/**
 * The <code>ST_X</code> statement.
 */
@Pro
@SuppressWarnings({ "rawtypes", "unused" })
final class StX
extends
    AbstractField<Double>
implements
    QOM.StX
{

    // Typed as Field<Geometry> rather than a generic Spatial subtype, so the class takes no type
    // parameter.
    final Field<Geometry>       value;

    StX(
        Field<Geometry> value
    ) {
        // The result type is fixed: SQLDataType.DOUBLE goes into allNotNull together with the
        // value.
        super(
            Names.N_ST_X,
            allNotNull(SQLDataType.DOUBLE, value)
        );

        this.value = nullSafeNotNull(value, SQLDataType.GEOMETRY);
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
                // Oracle reads the x attribute of the sdo_point member of the parenthesised
                // argument.
                ctx.visit(field("({0}).sdo_point.x", getDataType(), value));
                break;

            case SQLSERVER:
                // STX is a property, so no parentheses follow it.
                ctx.visit(field("{0}.STX", getDataType(), value));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(Names.N_ST_X, getDataType(), value));
                break;
        }
    }




    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.sql("stX(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<Geometry> $arg1() {
        return value;
    }

    @Override
    public final QOM.StX $arg1(Field<Geometry> newValue) {
        return $constructor().apply(newValue);
    }

    @Override
    public final org.jooq.Function1<? super Field<Geometry>, ? extends QOM.StX> $constructor() {
        return e -> new StX(e);
    }








































    @Override
    public boolean equals(Object that) {
        if (that instanceof QOM.StX o) return
            StringUtils.equals($value(), o.$value())
        ;
        else
            return super.equals(that);
    }
}
