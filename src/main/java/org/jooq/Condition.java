/*
 * Predicates are boolean fields that combine through and and negate through not.
 */
package org.jooq;

/**
 * A predicate, which is a boolean field.
 */
public interface Condition extends Field<Boolean> {

    Condition and(Condition other);

    Condition not();
}
