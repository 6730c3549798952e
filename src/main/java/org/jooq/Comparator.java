/*
 * Each comparator carries its SQL operator text, fixed at construction; GREATER.toSQL() returns
 * ">".
 */
package org.jooq;

/**
 * A comparison operator.
 */
public enum Comparator {
    GREATER(">"),
    NOT_LIKE("not like");

    private final String sql;

    Comparator(String sql) {
        this.sql = sql;
    }

    public String toSQL() {
        return sql;
    }
}
