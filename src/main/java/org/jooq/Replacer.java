/*
 * Maps one part to its replacement; QueryPart.$replace applies it.
 */
package org.jooq;

/**
 * A function from a query part to the part that replaces it (or the same part).
 */
@FunctionalInterface
public interface Replacer {

    QueryPart apply(QueryPart part);
}
