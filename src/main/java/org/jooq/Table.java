/*
 * Table expressions that take an alias and optional column aliases.
 */
package org.jooq;

/**
 * A table expression.
 */
public interface Table<R extends Record> extends QueryPart {

    Table<R> as(String alias, String... fieldAliases);
}
