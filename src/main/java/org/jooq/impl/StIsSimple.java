/*
 * Models a spatial predicate testing whether a geometry is simple, rendering it per dialect family
 * in accept. Oracle casts the argument with st_geometry and calls st_issimple on it, SQL Server
 * uses the STIsSimple instance method, the JAVA family emits a Java call and every other family
 * uses the standard function name. The argument is set once in the constructor and replaced only
 * by building a new node.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.condition;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Names.N_ST_ISSIMPLE;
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
 * ST_IsSimple
 *
 */
@Pro
final class StIsSimple
extends
    AbstractCondition
implements
    QOM.StIsSimple
{

    final Field<? extends Spatial> value;

    StIsSimple(
        Field<? extends Spatial> value
    ) {

        // Normalised through nullSafeNotNull with GEOMETRY as its type before any rendering.
        this.value = nullSafeNotNull(value, GEOMETRY);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        // Reports false for Oracle and SQL Server and true for all other families.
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
                // The argument fills {0} inside the st_geometry cast, and the method call on it is
                // used directly as the condition.
                ctx.visit(condition("st_geometry({0}).st_issimple()", value));
                break;

            case SQLSERVER:
                // The instance-method call is typed BOOLEAN and wrapped by condition.
                ctx.visit(condition(field("{0}.STIsSimple()", BOOLEAN, value)));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(N_ST_ISSIMPLE, BOOLEAN, value));
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        // Emits stIsSimple(...) as Java source; the argument goes through getJavaValue.
        ctx.sql("stIsSimple(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<? extends Spatial> $arg1() {
        return value;
    }

    @Override
    public final QOM.StIsSimple $arg1(Field<? extends Spatial> newValue) {
        // A new node with the given argument is built via $constructor.
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<? extends Spatial>, ? extends QOM.StIsSimple> $constructor() {
        return (a1) -> new StIsSimple(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Matches when StringUtils.equals agrees on both $value() results; otherwise super.equals
        // decides.
        if (that instanceof QOM.StIsSimple o) {
            return
                StringUtils.equals($value(), o.$value())
            ;
        }
        else
            return super.equals(that);
    }
}
