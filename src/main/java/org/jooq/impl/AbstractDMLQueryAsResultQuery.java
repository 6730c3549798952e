/*
 * Wraps a DML query so that it counts as a result query, while rendering nothing of its own:
 * accept visits only the delegate, so the SQL is exactly the delegate's. accept is final, so
 * subclasses cannot add text around it.
 */
package org.jooq.impl;

import org.jooq.Context;
import org.jooq.Record;

/**
 * A DML query with a RETURNING clause seen as a query that returns a result; it renders its
 * delegate.
 */
abstract class AbstractDMLQueryAsResultQuery<R extends Record, Q extends AbstractQueryPart> extends AbstractQueryPart {

    /**
     * Set once in the constructor; getDelegate hands it to other code in this package.
     */
    private final Q     delegate;

    /**
     * Whether the RETURNING clause gives a plain result rather than records of the table.
     */
    final boolean       returningResult;

    AbstractDMLQueryAsResultQuery(Q delegate, boolean returningResult) {
        this.delegate = delegate;
        this.returningResult = returningResult;
    }

    final Q getDelegate() {
        return delegate;
    }

    @Override
    public final void accept(Context<?> ctx) {
        ctx.visit(delegate);
    }
}
