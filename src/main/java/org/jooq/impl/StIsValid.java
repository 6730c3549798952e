/*
 * Models a spatial predicate testing whether a geometry is valid, with per-family rendering in
 * accept. Oracle calls st_isvalid on the parenthesised argument, SQL Server calls STIsValid on the
 * instance, the JAVA family emits a Java call and other families use the standard function name.
 * $arg1 with a new value and $constructor always create a separate node rather than altering this
 * one.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.condition;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Names.N_ST_ISVALID;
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
 * ST_IsValid
 *
 */
@Pro
final class StIsValid
extends
    AbstractCondition
implements
    QOM.StIsValid
{

    final Field<? extends Spatial> value;

    StIsValid(
        Field<? extends Spatial> value
    ) {

        // The argument passes through nullSafeNotNull with GEOMETRY as its type.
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
                // Parentheses around {0} make the method call apply to the whole rendered
                // argument, not just its last part.
                ctx.visit(condition("({0}).st_isvalid()", value));
                break;

            case SQLSERVER:
                // BOOLEAN instance-method call, wrapped by condition to act as a predicate.
                ctx.visit(condition(field("{0}.STIsValid()", BOOLEAN, value)));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(N_ST_ISVALID, BOOLEAN, value));
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        // Emits stIsValid(...) as Java source with the argument from getJavaValue.
        ctx.sql("stIsValid(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<? extends Spatial> $arg1() {
        return value;
    }

    @Override
    public final QOM.StIsValid $arg1(Field<? extends Spatial> newValue) {
        // Replacing the argument builds a new node through $constructor.
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<? extends Spatial>, ? extends QOM.StIsValid> $constructor() {
        return (a1) -> new StIsValid(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Equal when StringUtils.equals matches both $value() results; other objects go to
        // super.equals.
        if (that instanceof QOM.StIsValid o) {
            return
                StringUtils.equals($value(), o.$value())
            ;
        }
        else
            return super.equals(that);
    }
}
