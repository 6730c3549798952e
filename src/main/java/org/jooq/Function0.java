/*
 * Functional interface that computes a result of type R from no arguments.
 */
package org.jooq;

@FunctionalInterface
public interface Function0<R> {

    R apply();
}
