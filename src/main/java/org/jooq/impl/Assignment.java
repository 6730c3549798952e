/*
 * Assigns a value to a variable in procedural code, using SET syntax or the := operator depending
 * on the dialect. The value is normalised once in the constructor with the target's data type, so
 * accept always has a part to visit.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.MARIADB;
import static org.jooq.SQLDialect.MYSQL;
import static org.jooq.SQLDialect.SQLDATAWAREHOUSE;
import static org.jooq.SQLDialect.SQLSERVER;
import static org.jooq.impl.Keywords.K_SET;
import static org.jooq.impl.Tools.nullSafeNotNull;

import java.util.Set;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.SQLDialect;

/**
 * The assignment of a value to a variable: <code>target := value</code>, or
 * <code>set target = value</code>. A null value becomes a NULL literal.
 */
final class Assignment<T> extends AbstractStatement {

    /**
     * None of these four family constants has version constants, so the set holds exactly these
     * four.
     */
    private static final Set<SQLDialect> SUPPORT_SET = SQLDialect.supportedBy(MARIADB, MYSQL, SQLDATAWAREHOUSE, SQLSERVER);

    private final Field<T> target;
    private final Field<T> value;

    Assignment(Field<T> target, Field<T> value) {
        this.target = target;
        this.value = nullSafeNotNull(value, target.getDataType());
    }

    @Override
    public final void accept(Context<?> ctx) {
        // The test uses ctx.dialect(), not family(). SQLSERVER renders set <target> = <value>,
        // while POSTGRES renders <target> := <value>.
        if (SUPPORT_SET.contains(ctx.dialect()))
            ctx.visit(K_SET).sql(' ').visit(target).sql(" = ").visit(value);
        else
            ctx.visit(target).sql(" := ").visit(value);
    }
}
