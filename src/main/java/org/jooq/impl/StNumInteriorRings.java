/*
 * Models an INTEGER-valued field counting the interior rings of a geometry, accepting only
 * Field<Geometry> rather than any spatial type. accept picks the rendering per dialect family:
 * DuckDB and MariaDB each call a function under their own name, Oracle counts the elements of
 * extract_all in a scalar subquery, SQL Server calls the STNumInteriorRing instance method, JAVA
 * emits a Java call, and the remaining families use N_ST_NUMINTERIORRING, the same name the
 * constructor registers.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.count;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.DSL.nullif;
import static org.jooq.impl.DSL.one;
import static org.jooq.impl.DSL.select;
import static org.jooq.impl.DSL.zero;
import static org.jooq.impl.Internal.isub;
import static org.jooq.impl.Names.N_ST_NINTERIORRINGS;
import static org.jooq.impl.Names.N_ST_NUMINTERIORRING;
import static org.jooq.impl.Names.N_ST_NUMINTERIORRINGS;
import static org.jooq.impl.SQLDataType.GEOMETRY;
import static org.jooq.impl.SQLDataType.INTEGER;
import static org.jooq.impl.Tools.allNotNull;
import static org.jooq.impl.Tools.nullSafeNotNull;
import static org.jooq.impl.Val.getJavaValue;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function1;
import org.jooq.Geometry;
import org.jooq.Pro;
import org.jooq.tools.StringUtils;

/**
 * ST_NumInteriorRing
 *
 */
@Pro
final class StNumInteriorRings
extends
    AbstractField<Integer>
implements
    QOM.StNumInteriorRings
{

    final Field<Geometry> value;

    StNumInteriorRings(
        Field<Geometry> value
    ) {
        // Registers N_ST_NUMINTERIORRING as the node name with an INTEGER result type derived by
        // allNotNull.
        super(
            N_ST_NUMINTERIORRING,
            allNotNull(INTEGER, value)
        );

        // The argument is normalised through nullSafeNotNull with GEOMETRY as its type.
        this.value = nullSafeNotNull(value, GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // DuckDB and MariaDB return true just like the default; only Oracle and SQL Server return
        // false.
        switch (ctx.family()) {
            case DUCKDB:
            case MARIADB:
                return true;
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
            case DUCKDB:
                // DuckDB and MariaDB differ from the default only in the function name used.
                ctx.visit(function(N_ST_NINTERIORRINGS, getDataType(), value));
                break;
            case MARIADB:
                ctx.visit(function(N_ST_NUMINTERIORRINGS, getDataType(), value));
                break;
            // All extracted elements except the exterior ring
            case ORACLE:
                // Counts the rows extract_all yields and subtracts one for the exterior ring, so
                // three elements give 3 - 1 = 2. nullif turns a zero count into NULL, so an input
                // yielding no elements gives NULL - 1 = NULL instead of -1. field wraps the select
                // as a scalar subquery.
                ctx.visit(field(select(isub(nullif(count(), zero()), one()))
                    .from("table(sdo_util.extract_all({0}))", value)));
                break;
            case SQLSERVER:
                // Typed with this node's data type so it matches the other branches.
                ctx.visit(field("{0}.STNumInteriorRing()", getDataType(), value));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(N_ST_NUMINTERIORRING, getDataType(), value));
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        // Emits stNumInteriorRings(...) as Java source with the argument visited through
        // getJavaValue.
        ctx.sql("stNumInteriorRings(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<Geometry> $arg1() {
        return value;
    }

    @Override
    public final QOM.StNumInteriorRings $arg1(Field<Geometry> newValue) {
        // Builds a new node with the given Geometry field; this node is unchanged.
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<Geometry>, ? extends QOM.StNumInteriorRings> $constructor() {
        return (a1) -> new StNumInteriorRings(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Equality compares $value() on both sides with StringUtils.equals, else uses
        // super.equals.
        if (that instanceof QOM.StNumInteriorRings o) {
            return
                StringUtils.equals($value(), o.$value())
            ;
        }
        else
            return super.equals(that);
    }
}
