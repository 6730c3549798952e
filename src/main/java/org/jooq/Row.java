/*
 * Row value expressions support IS NULL and IS NOT NULL tests.
 */
package org.jooq;

/**
 * A row value expression.
 */
public interface Row extends QueryPart {

    Condition isNull();

    Condition isNotNull();
}
