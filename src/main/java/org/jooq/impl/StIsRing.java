/*
 * Models a predicate that a geometry is a ring, picking the SQL per dialect family in accept. For
 * Oracle, Snowflake and MySQL the check is composed as closed AND simple from the stIsClosed and
 * stIsSimple conditions; SQL Server uses the STIsRing instance method, JAVA emits a Java call and
 * the remaining families use the standard function. Replacing the argument goes through
 * $constructor and yields a new node.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.condition;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.DSL.stIsClosed;
import static org.jooq.impl.DSL.stIsSimple;
import static org.jooq.impl.Names.N_ST_ISRING;
import static org.jooq.impl.SQLDataType.BOOLEAN;
import static org.jooq.impl.SQLDataType.GEOMETRY;
import static org.jooq.impl.Tools.nullSafeNotNull;
import static org.jooq.impl.Val.getJavaValue;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function1;
import org.jooq.Pro;
import org.jooq.Spatial;
import org.jooq.tools.StringUtils;

/**
 * ST_IsRing
 *
 */
@Pro
final class StIsRing
extends
    AbstractCondition
implements
    QOM.StIsRing
{

    final Field<? extends Spatial> value;

    StIsRing(
        Field<? extends Spatial> value
    ) {

        // The argument is normalised through nullSafeNotNull with GEOMETRY as its type.
        this.value = nullSafeNotNull(value, GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // The three families that get the composed AND condition, and SQL Server, report false;
        // all others report true.
        switch (ctx.family()) {
            case ORACLE:
            case SNOWFLAKE:
            case MYSQL:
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
            case SNOWFLAKE:
            case MYSQL:
                // A ring is taken as a geometry that is both closed and simple, and each half is
                // visited as its own condition under the current context.
                ctx.visit(stIsClosed(value).and(stIsSimple(value)));
                break;

            case SQLSERVER:
                // The BOOLEAN instance-method call is wrapped by condition to act as a predicate.
                ctx.visit(condition(field("{0}.STIsRing()", BOOLEAN, value)));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(N_ST_ISRING, BOOLEAN, value));
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        // Emits stIsRing(...) as Java source with the argument visited through getJavaValue.
        ctx.sql("stIsRing(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<? extends Spatial> $arg1() {
        return value;
    }

    @Override
    public final QOM.StIsRing $arg1(Field<? extends Spatial> newValue) {
        // Returns a new node carrying the replacement argument; this one is unchanged.
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<? extends Spatial>, ? extends QOM.StIsRing> $constructor() {
        return (a1) -> new StIsRing(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Equality compares $value() on both sides with StringUtils.equals, else defers to
        // super.equals.
        if (that instanceof QOM.StIsRing o) {
            return
                StringUtils.equals($value(), o.$value())
            ;
        }
        else
            return super.equals(that);
    }
}
