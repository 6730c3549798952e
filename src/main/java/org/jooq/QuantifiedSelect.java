package org.jooq;

/**
 * A subquery with a quantifier: <code>any (select …)</code> or <code>all (select …)</code>.
 */
public interface QuantifiedSelect<R extends Record> extends QueryPart {}
