/*
 * Negated document test: every SQL family renders the field followed by IS NOT DOCUMENT, and JAVA
 * renders field.isNotDocument(). Replacing the argument builds a new instance through
 * $constructor.
 */
package org.jooq.impl;

import static org.jooq.impl.Keywords.K_IS_NOT_DOCUMENT;
import static org.jooq.impl.SQLDataType.OTHER;
import static org.jooq.impl.Tools.nullSafeNotNull;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function1;
import org.jooq.Pro;
import org.jooq.tools.StringUtils;

final class IsNotDocument extends AbstractCondition implements QOM.IsNotDocument {

    final Field<?> field;

    IsNotDocument(Field<?> field) {
        // nullSafeNotNull with OTHER keeps field non-null even for a null argument, so accept and
        // equals need no null check.
        this.field = nullSafeNotNull(field, OTHER);
    }

    @Override
    public final void accept(Context<?> ctx) {
        switch (ctx.family()) {
            case JAVA:
                acceptJava(ctx);
                break;

            default:
                // Every non-JAVA family shares this keyword form, e.g. f IS NOT DOCUMENT.
                ctx.visit(field).sql(' ').visit(K_IS_NOT_DOCUMENT);
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.visit(field).sql(".isNotDocument()");
    }

    @Override
    public final Field<?> $arg1() {
        return field;
    }

    @Override
    public final QOM.IsNotDocument $arg1(Field<?> newValue) {
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<?>, ? extends QOM.IsNotDocument> $constructor() {
        return a1 -> new IsNotDocument(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Matches any QOM.IsNotDocument whose field is equal by StringUtils.equals; other types
        // defer to super.
        if (that instanceof QOM.IsNotDocument o) {
            return
                StringUtils.equals($field(), o.$field())
            ;
        }
        else
            return super.equals(that);
    }
}
