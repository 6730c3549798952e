/*
 * A Boolean-typed field that negates another Boolean field, unlike a negated condition. It is
 * built with the N_NOT name and BOOLEAN type, and a null operand is normalised through
 * nullSafeNotNull. accept picks the rendering by dialect family, and the query-object-model
 * methods expose and rebuild the single operand through `$constructor()`.
 */
package org.jooq.impl;

import static org.jooq.impl.Keywords.K_NOT;
import static org.jooq.impl.Names.N_NOT;
import static org.jooq.impl.SQLDataType.BOOLEAN;
import static org.jooq.impl.Tools.hasDefaultConverter;
import static org.jooq.impl.Tools.nullSafeNotNull;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function1;
import org.jooq.Pro;
import org.jooq.tools.StringUtils;

final class NotField
extends
    AbstractField<Boolean>
implements
    QOM.NotField
{

    final Field<Boolean> field;

    NotField(Field<Boolean> field) {
        super(N_NOT, BOOLEAN);

        // The normalised field is what every later method reads, so rendering and equals never see
        // a null operand.
        this.field = nullSafeNotNull(field, BOOLEAN);
    }

    @Override
    public final void accept(Context<?> ctx) {
        switch (ctx.family()) {
            // All cases from here through FIREBIRD fall through to the same branch. None of them
            // renders NOT applied directly to a Boolean field value.
            case ASE:
            case DB2:
            case HANA:
            case INGRES:
            case ORACLE:
            case SQLDATAWAREHOUSE:
            case SQLSERVER:
            case SYBASE:
            case TERADATA:

            case CUBRID:
            case FIREBIRD: {
                // The field is turned into a condition, negated with DSL.not, and turned back into
                // a field. The DSL then chooses each dialect's way of exposing a predicate as a
                // value.
                ctx.visit(DSL.field(DSL.not(DSL.condition(field))));
                break;
            }

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                ctx.visit(K_NOT).sql(" (")
                   .visit(hasDefaultConverter(field) ? field : DSL.condition(field)).sql(')');
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        // For JAVA the output is a static-style call, for example not(f) for an operand rendered
        // as f.
        ctx.sql("not(");
        ctx.visit(field);
        ctx.sql(')');
    }

    // -------------------------------------------------------------------------
    // XXX: Query Object Model
    // -------------------------------------------------------------------------

    @Override
    public final Field<Boolean> $arg1() {
        return field;
    }

    @Override
    public final QOM.NotField $arg1(Field<Boolean> newValue) {
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<Boolean>, ? extends QOM.NotField> $constructor() {
        return a1 -> new NotField(a1);
    }

    @Override
    public boolean equals(Object that) {
        if (that instanceof QOM.NotField o) {
            return
                StringUtils.equals($field(), o.$field())
            ;
        }
        else
            return super.equals(that);
    }
}
