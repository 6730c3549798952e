/*
 * Models ST_SRID, returning the Integer spatial reference identifier of one argument of any
 * Spatial subtype. accept renders an attribute access for Oracle, a property access for SQL
 * Server, stSrid(...) for JAVA and a function call for other families. The final value field is
 * exposed through $arg1 and replaced only by building a new node via $constructor.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.Tools.allNotNull;
import static org.jooq.impl.Tools.nullSafeNotNull;
import static org.jooq.impl.Val.getJavaValue;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Pro;
import org.jooq.Spatial;
import org.jooq.tools.StringUtils;

/**
 * The <code>ST_SRID</code> statement.
 */
@Pro
@SuppressWarnings({ "rawtypes", "unused" })
final class StSrid
extends
    AbstractField<Integer>
implements
    QOM.StSrid
{

    // Declared as Field<? extends Spatial>, so the class needs no type parameter and accepts any
    // Spatial field.
    final Field<? extends Spatial> value;

    StSrid(
        Field<? extends Spatial> value
    ) {
        super(
            Names.N_ST_SRID,
            allNotNull(SQLDataType.INTEGER, value)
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
                // The parentheses around the argument make sdo_srid apply to the whole rendered
                // expression, not just to its last part.
                ctx.visit(field("({0}).sdo_srid", getDataType(), value));
                break;

            case SQLSERVER:
                // STSrid is written without parentheses, as a property of the value.
                ctx.visit(field("{0}.STSrid", getDataType(), value));
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(function(Names.N_ST_SRID, getDataType(), value));
                break;
        }
    }




    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.sql("stSrid(").visit(getJavaValue(value)).sql(')');
    }

    @Override
    public final Field<? extends Spatial> $arg1() {
        return value;
    }

    @Override
    public final QOM.StSrid $arg1(Field<? extends Spatial> newValue) {
        return $constructor().apply(newValue);
    }

    @Override
    public final org.jooq.Function1<? super Field<? extends Spatial>, ? extends QOM.StSrid> $constructor() {
        return e -> new StSrid(e);
    }








































    @Override
    public boolean equals(Object that) {
        // Equality with another QOM.StSrid rests only on StringUtils.equals of the $value()
        // results.
        if (that instanceof QOM.StSrid o) return
            StringUtils.equals($value(), o.$value())
        ;
        else
            return super.equals(that);
    }
}
