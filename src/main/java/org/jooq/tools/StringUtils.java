/*
 * Provides null-safe equality by delegating to Objects.equals, so two nulls are equal and a null
 * never equals a non-null value.
 */
package org.jooq.tools;

import java.util.Objects;

/**
 * String and object utilities.
 */
public final class StringUtils {

    private StringUtils() {}

    /**
     * Null-safe equality.
     */
    public static boolean equals(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }
}
