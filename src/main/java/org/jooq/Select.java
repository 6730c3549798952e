/*
 * SELECT queries extend through into, which assigns results to variables, and through from, which
 * takes a table or a plain SQL template.
 */
package org.jooq;

/**
 * A SELECT statement.
 */
public interface Select<R extends Record> extends QueryPart {

    Select<R> into(Field<?>... variables);

    Select<R> from(Table<?> table);

    /**
     * A FROM clause in plain SQL, where each <code>{n}</code> stands for <code>parts[n]</code>.
     */
    Select<R> from(String sql, QueryPart... parts);
}
