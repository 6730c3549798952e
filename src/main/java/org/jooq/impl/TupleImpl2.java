package org.jooq.impl;

/**
 * A pair of values.
 */
record TupleImpl2<Q1, Q2>(Q1 $1, Q2 $2) implements QOM.Tuple2<Q1, Q2> {}
