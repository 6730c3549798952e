/*
 * Functional interface that computes a result of type R from two arguments.
 */
package org.jooq;

@FunctionalInterface
public interface Function2<T1, T2, R> {

    R apply(T1 t1, T2 t2);
}
