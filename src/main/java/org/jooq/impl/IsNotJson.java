/*
 * Negated JSON validity check, rendered per dialect family as the inverse of the matching IsJson
 * form. It uses a NOT around a validation function, a negated comparison, an IS NOT NULL test, or
 * the IS NOT JSON predicate; JAVA prints field.isNotJson().
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.condition;
import static org.jooq.impl.DSL.function;
import static org.jooq.impl.DSL.inline;
import static org.jooq.impl.Keywords.K_IS_NOT_JSON;
import static org.jooq.impl.Names.N_CHECK_JSON;
import static org.jooq.impl.Names.N_ISJSON;
import static org.jooq.impl.Names.N_JSON_VALID;
import static org.jooq.impl.SQLDataType.BOOLEAN;
import static org.jooq.impl.SQLDataType.INTEGER;
import static org.jooq.impl.SQLDataType.OTHER;
import static org.jooq.impl.SQLDataType.VARCHAR;
import static org.jooq.impl.Tools.nullSafeNotNull;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.Function1;
import org.jooq.Pro;
import org.jooq.tools.StringUtils;

final class IsNotJson extends AbstractCondition implements QOM.IsNotJson {

    final Field<?> field;

    IsNotJson(Field<?> field) {
        // nullSafeNotNull keeps field non-null, typed OTHER when the argument is null.
        this.field = nullSafeNotNull(field, OTHER);
    }

    @Override
    public final void accept(Context<?> ctx) {
        switch (ctx.family()) {
            case JAVA:
                acceptJava(ctx);
                break;

            case DUCKDB:
            case MARIADB:
            case MYSQL:
                // condition(...) turns the BOOLEAN N_JSON_VALID call into a Condition so that
                // not() can negate it.
                ctx.visit(condition(function(N_JSON_VALID, BOOLEAN, field)).not());
                break;

            case SQLDATAWAREHOUSE:
            case SQLSERVER:
                // Writes not(N_ISJSON(f) = 1), with the keyword and parenthesis spelled out
                // directly.
                ctx.sql("not(").visit(function(N_ISJSON, INTEGER, field).eq(inline(1))).sql(')');
                break;

            case SNOWFLAKE:
                // Any non-null N_CHECK_JSON result is a match, the opposite of IsJson's IS NULL
                // test.
                ctx.sql('(').visit(function(N_CHECK_JSON, VARCHAR, field).isNotNull()).sql(')');
                break;

            default:
                // Keyword form, e.g. f IS NOT JSON.
                ctx.visit(field).sql(' ').visit(K_IS_NOT_JSON);
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.visit(field).sql(".isNotJson()");
    }

    @Override
    public final Field<?> $arg1() {
        return field;
    }

    @Override
    public final QOM.IsNotJson $arg1(Field<?> newValue) {
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<?>, ? extends QOM.IsNotJson> $constructor() {
        return a1 -> new IsNotJson(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Null-tolerant field comparison; other types defer to super.
        if (that instanceof QOM.IsNotJson o) {
            return
                StringUtils.equals($field(), o.$field())
            ;
        }
        else
            return super.equals(that);
    }
}
