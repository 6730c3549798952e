/*
 * Clause kinds that a part can report through clauses(Context).
 */
package org.jooq;

/**
 * The clauses that a part stands for.
 */
public enum Clause {
    CONDITION,
    CONDITION_IS_NULL,
    CONDITION_IS_NOT_NULL,
    CONDITION_NOT
}
