/*
 * Models the spatial end-point function as an expression node over one geometry field and renders
 * it per dialect family: a linear-referencing package function in Oracle, a method call on the
 * value in SQL Server, a Java call in the JAVA family and a plain function call elsewhere. The
 * constructor settles the result type and a non-null argument once, accept only reads them, and
 * $arg1 with $constructor build new nodes rather than changing this one.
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
 * The <code>ST_EndPoint</code> statement.
 */
@Pro
@SuppressWarnings({ "rawtypes", "unused" })
final class StEndPoint<T extends Spatial>
extends
    AbstractField<T>
implements
    QOM.StEndPoint<T>
{

    final Field<T> value;

    // The result's nullability follows the argument: a field whose type is not nullable gives a
    // non-nullable result, while a nullable field or a null argument gives a nullable one,
    // GEOMETRY in the null case.
    StEndPoint(
        Field<T> value
    ) {
        // The result keeps the input's spatial type when known, otherwise GEOMETRY.
        super(
            Names.N_ST_ENDPOINT,
            allNotNull(dataType(SQLDataType.GEOMETRY, value, false), value)
        );

        // A null argument becomes an inline NULL typed GEOMETRY, so accept and $arg1() never see
        // null; the type above was computed from the original argument before this substitution.
        this.value = nullSafeNotNull(value, SQLDataType.GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // Every family other than ORACLE and SQLSERVER, JAVA included, returns true.
        switch (ctx.family()) {

            // Oracle and SQL Server use package or method syntax, so they opt out of the
            // parenthesised default.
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
                // Oracle has no ST_EndPoint; the linear-referencing package's segment end
                // point is used instead.
                ctx.visit(field("sdo_lrs.geom_segment_end_pt({0})", getDataType(), value));
                break;

            case SQLSERVER:
                // SQL Server calls STEndPoint() as a method of the geometry value.
                ctx.visit(field("{0}.STEndPoint()", getDataType(), value));
                break;

            case JAVA:
                // The JAVA branch skips the SQL templates so that a bind value prints as its Java
                // literal instead of a placeholder.
                acceptJava(ctx);
                break;

            default:
                // Every remaining family gets a standard function call named by N_ST_ENDPOINT with
                // the single argument, typed like this node.
                ctx.visit(function(Names.N_ST_ENDPOINT, getDataType(), value));
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        // Java output is the single-argument call stEndPoint(value).
        ctx.sql("stEndPoint(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<T> $arg1() {
        // Returns the argument after null substitution, so a node built from null yields an inline
        // NULL here rather than null.
        return value;
    }

    @Override
    public final QOM.StEndPoint<T> $arg1(Field<T> newValue) {
        // Returns a new node; this instance is never modified.
        return $constructor().apply(newValue);
    }

    @Override
    public final org.jooq.Function1<? super Field<T>, ? extends QOM.StEndPoint<T>> $constructor() {
        // Going through the constructor reruns the type derivation and null substitution for the
        // new argument, so a replacement gets its own nullability.
        return e -> new StEndPoint<>(e);
    }

    @Override
    public boolean equals(Object that) {
        // Only the geometry argument decides equality against another StEndPoint.
        if (that instanceof QOM.StEndPoint<?> o) return
            StringUtils.equals($value(), o.$value())
        ;
        else
            return super.equals(that);
    }
}
