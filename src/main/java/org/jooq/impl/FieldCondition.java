/*
 * Turns a boolean field into a predicate. In the dialects listed in the set, booleans are stored
 * as numbers, so the field is compared with 1. Elsewhere the field stands alone as the predicate.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.ASE;
import static org.jooq.SQLDialect.CUBRID;
import static org.jooq.SQLDialect.DB2;
import static org.jooq.SQLDialect.FIREBIRD;
import static org.jooq.SQLDialect.HANA;
import static org.jooq.SQLDialect.INGRES;
import static org.jooq.SQLDialect.ORACLE;
import static org.jooq.SQLDialect.SQLDATAWAREHOUSE;
import static org.jooq.SQLDialect.SQLSERVER;
import static org.jooq.SQLDialect.SYBASE;
import static org.jooq.SQLDialect.TERADATA;

import java.util.Set;

import org.jooq.Context;
import org.jooq.Field;
import org.jooq.SQLDialect;

/**
 * A boolean field used as a condition.
 */
final class FieldCondition extends AbstractCondition {

    /**
     * The dialects without a boolean type, where booleans are the numbers 1 and 0.
     */
    static final Set<SQLDialect> NO_SUPPORT_BOOLEAN = SQLDialect.supportedBy(
        ASE, CUBRID, DB2, FIREBIRD, HANA, INGRES, ORACLE, SQLDATAWAREHOUSE, SQLSERVER, SYBASE, TERADATA
    );

    private final Field<Boolean> field;

    FieldCondition(Field<Boolean> field) {
        this.field = field;
    }

    @Override
    public final void accept(Context<?> ctx) {
        // Membership is tested with the context's exact dialect, not its family. Example: a field
        // that renders as flag gives flag = 1 under ORACLE and just flag under a dialect outside
        // the set.
        if (NO_SUPPORT_BOOLEAN.contains(ctx.dialect()))
            ctx.visit(field).sql(" = 1");
        else
            ctx.visit(field);
    }
}
