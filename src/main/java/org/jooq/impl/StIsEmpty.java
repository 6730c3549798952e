/*
 * Models a spatial predicate testing whether a geometry is empty, with one rendering per dialect
 * family chosen in accept. Oracle wraps the argument in st_geometry and compares the method result
 * with 1, SQL Server calls STIsEmpty on the instance, the JAVA family emits a Java call, and other
 * families use the standard function name. $arg1 and $constructor produce fresh instances rather
 * than changing this one.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.condition;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Names.N_ST_ISEMPTY;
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
 * ST_IsEmpty
 *
 */
@Pro
final class StIsEmpty
extends
    AbstractCondition
implements
    QOM.StIsEmpty
{

    final Field<? extends Spatial> value;

    StIsEmpty(
        Field<? extends Spatial> value
    ) {

        // Normalised through nullSafeNotNull with GEOMETRY as its type before rendering.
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
                // The comparison with 1 turns the method's numeric result into a predicate, and
                // the outer parentheses keep it one unit inside larger conditions.
                ctx.visit(condition("(st_geometry({0}).st_isempty() = 1)", value));
                break;

            case SQLSERVER:
                ctx.visit(condition(field("{0}.STIsEmpty()", BOOLEAN, value)));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(N_ST_ISEMPTY, BOOLEAN, value));
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        // Renders stIsEmpty(...) as Java source; the argument is visited through getJavaValue.
        ctx.sql("stIsEmpty(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<? extends Spatial> $arg1() {
        return value;
    }

    @Override
    public final QOM.StIsEmpty $arg1(Field<? extends Spatial> newValue) {
        // Builds a new node with the replacement argument; the current node is left as it is.
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<? extends Spatial>, ? extends QOM.StIsEmpty> $constructor() {
        return (a1) -> new StIsEmpty(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Equal when StringUtils.equals matches both sides' $value() results; other objects go to
        // super.equals.
        if (that instanceof QOM.StIsEmpty o) {
            return
                StringUtils.equals($value(), o.$value())
            ;
        }
        else
            return super.equals(that);
    }
}
