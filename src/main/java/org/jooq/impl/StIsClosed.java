/*
 * Models a spatial predicate that is true when a geometry is closed, with the SQL chosen per
 * dialect family in accept. Oracle compares the start and end points with sdo_relate, SQL Server
 * calls the instance method, the JAVA family emits a Java call expression, and every other family
 * gets a plain function call. The one argument is fixed at construction; $arg1 and $constructor
 * build a new node instead of changing this one.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.condition;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.DSL.stEndPoint;
import static org.jooq.impl.DSL.stStartPoint;
import static org.jooq.impl.Names.N_ST_ISCLOSED;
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
 * ST_IsClosed
 *
 */
@Pro
final class StIsClosed
extends
    AbstractCondition
implements
    QOM.StIsClosed
{

    final Field<? extends Spatial> value;

    StIsClosed(
        Field<? extends Spatial> value
    ) {

        // The argument goes through nullSafeNotNull with GEOMETRY as its type before any rendering
        // below uses it.
        this.value = nullSafeNotNull(value, GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // Only the Oracle and SQL Server renderings report false; every other family, rendered
        // through the function-call branch, reports true.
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
            // A geometry is closed when its start and end points are equal
            case ORACLE:
                ctx.visit(condition("sdo_relate({0}, {1}, 'mask=EQUAL')", stStartPoint(value), stEndPoint(value)));
                break;

            case SQLSERVER:
                // The instance-method call is typed BOOLEAN and then wrapped by condition so it
                // can stand as a predicate.
                ctx.visit(condition(field("{0}.STIsClosed()", BOOLEAN, value)));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(N_ST_ISCLOSED, BOOLEAN, value));
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        // Emits stIsClosed(...) as Java source, with the argument visited through getJavaValue.
        ctx.sql("stIsClosed(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<? extends Spatial> $arg1() {
        return value;
    }

    @Override
    public final QOM.StIsClosed $arg1(Field<? extends Spatial> newValue) {
        // Returns a fresh node built by $constructor; this node keeps its old argument.
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<? extends Spatial>, ? extends QOM.StIsClosed> $constructor() {
        return (a1) -> new StIsClosed(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Two nodes of this kind are equal when StringUtils.equals matches their $value() results;
        // any other object falls back to super.equals.
        if (that instanceof QOM.StIsClosed o) {
            return
                StringUtils.equals($value(), o.$value())
            ;
        }
        else
            return super.equals(that);
    }
}
