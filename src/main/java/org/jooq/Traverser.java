package org.jooq;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A fold over query parts: a start value, a step that folds one part into the accumulator, and a
 * finisher that turns the accumulator into the result.
 */
public record Traverser<A, R>(
    Supplier<A> supplier,
    BiFunction<A, QueryPart, A> step,
    Function<A, R> finisher
) {}
