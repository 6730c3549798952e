/*
 * Condition checking a field for valid JSON, rendered per dialect family. Some families call a
 * validation function, some compare a function result, and the rest emit the IS JSON predicate.
 * The JAVA family prints field.isJson() instead.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.function;
import static org.jooq.impl.DSL.inline;
import static org.jooq.impl.Keywords.K_IS_JSON;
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

final class IsJson extends AbstractCondition implements QOM.IsJson {

    final Field<?> field;

    IsJson(Field<?> field) {
        this.field = nullSafeNotNull(field, OTHER);
    }

    @Override
    final boolean parenthesised(Context<?> ctx) {
        switch (ctx.family()) {
            case DUCKDB:
            case MARIADB:
            case MYSQL:
                return true;

            case SQLDATAWAREHOUSE:
            case SQLSERVER:
                return false;

            case SNOWFLAKE:
                return false;

            default:
                return false;
        }
    }

    @Override
    public final void accept(Context<?> ctx) {
        switch (ctx.family()) {
            case DUCKDB:
            case MARIADB:
            case MYSQL:
                // The call is typed BOOLEAN, so it serves as the condition directly.
                ctx.visit(function(N_JSON_VALID, BOOLEAN, field));
                break;

            case SQLDATAWAREHOUSE:
            case SQLSERVER:
                // N_ISJSON is typed INTEGER and compared with inline 1, giving (N_ISJSON(f) = 1).
                ctx.sql('(').visit(function(N_ISJSON, INTEGER, field).eq(inline(1))).sql(')');
                break;

            case SNOWFLAKE:
                // A null N_CHECK_JSON result counts as a match, rendering (N_CHECK_JSON(f) IS
                // NULL).
                ctx.sql('(').visit(function(N_CHECK_JSON, VARCHAR, field).isNull()).sql(')');
                break;

            case JAVA:
                acceptJava(ctx);
                break;

            default:
                // Keyword form, e.g. f IS JSON.
                ctx.visit(field).sql(' ').visit(K_IS_JSON);
                break;
        }
    }

    @Pro
    private final void acceptJava(Context<?> ctx) {
        ctx.visit(field).sql(".isJson()");
    }

    @Override
    public final Field<?> $arg1() {
        return field;
    }

    @Override
    public final QOM.IsJson $arg1(Field<?> newValue) {
        return $constructor().apply(newValue);
    }

    @Override
    public final Function1<? super Field<?>, ? extends QOM.IsJson> $constructor() {
        return a1 -> new IsJson(a1);
    }

    @Override
    public boolean equals(Object that) {
        // Null-tolerant comparison of the two fields; other types defer to super.
        if (that instanceof QOM.IsJson o) {
            return
                StringUtils.equals($field(), o.$field())
            ;
        }
        else
            return super.equals(that);
    }
}
