/*
 * Functional interface that computes a result of type R from one argument.
 */
package org.jooq;

@FunctionalInterface
public interface Function1<T1, R> {

    R apply(T1 t1);
}
