/*
 * Lists the dialects. A version constant names its family constant by string, while a family
 * constant names none. family() resolves that link, and supportedBy and supportedUntil build enum
 * sets of the dialects that a rule applies to by expanding each argument along its family's
 * version order.
 */
package org.jooq;

import java.util.EnumSet;
import java.util.Set;

/**
 * The dialects that parts render for. A version of a family stands before the family constant,
 * which stands for the family's latest version.
 */
public enum SQLDialect {
    DEFAULT,
    ASE,
    AURORA_POSTGRES,
    BIGQUERY,
    COCKROACHDB,
    CUBRID,
    DB2,
    DUCKDB,
    FIREBIRD,
    H2,
    HANA,
    HSQLDB,
    INFORMIX,
    INGRES,

    /**
     * Renders the Java code that builds a part, instead of SQL.
     */
    JAVA,
    MARIADB,
    MYSQL,
    ORACLE,
    POSTGRES_13("POSTGRES"),
    POSTGRES,
    SNOWFLAKE,
    SQLDATAWAREHOUSE,
    SQLSERVER,
    SYBASE,
    TERADATA,
    YUGABYTEDB;

    /**
     * Name of the family constant for a version constant, or null for a constant that is its own
     * family.
     */
    private final String family;

    SQLDialect() {
        this(null);
    }

    SQLDialect(String family) {
        this.family = family;
    }

    public final SQLDialect family() {
        // POSTGRES_13.family() returns POSTGRES, while POSTGRES and AURORA_POSTGRES each return
        // themselves.
        return family == null ? this : valueOf(family);
    }

    /**
     * The given dialects, each with every later version of its family; a family constant stands
     * for its whole family.
     */
    public static Set<SQLDialect> supportedBy(SQLDialect... dialects) {
        return versions(dialects, 1);
    }

    /**
     * The given dialects, each with every earlier version of its family; a family constant stands
     * for its whole family.
     */
    public static Set<SQLDialect> supportedUntil(SQLDialect... dialects) {
        return versions(dialects, -1);
    }

    /**
     * The given dialects, each with every version of its family in one direction (1: later, -1:
     * earlier); a family constant stands for its whole family.
     */
    private static Set<SQLDialect> versions(SQLDialect[] dialects, int direction) {
        Set<SQLDialect> result = EnumSet.noneOf(SQLDialect.class);

        for (SQLDialect d : dialects)
            for (SQLDialect v : values())
                if (v.family() == d.family() && (d.family() == d || (v.ordinal() - d.ordinal()) * direction >= 0))
                    result.add(v);

        return result;
    }
}
