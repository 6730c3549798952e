/*
 * Builds a subtraction in parentheses from a plain SQL template, typed like its left operand.
 */
package org.jooq.impl;

import org.jooq.Field;

/**
 * Internal arithmetic helpers.
 */
final class Internal {

    private Internal() {}

    /**
     * <code>(a - b)</code>.
     */
    static final <T> Field<T> isub(Field<T> a, Field<?> b) {
        return DSL.field("({0} - {1})", a.getDataType(), a, b);
    }
}
