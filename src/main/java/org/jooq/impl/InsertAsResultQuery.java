/*
 * Presents an insert with a returning list as a result query by wrapping an InsertQueryImpl
 * delegate. Every replacement method builds a new wrapper around a copied delegate and carries the
 * returningResult flag over unchanged.
 */
package org.jooq.impl;

import java.util.Collection;

import org.jooq.InsertResultStep;
import org.jooq.QueryPart;
import org.jooq.Record;
import org.jooq.Replacer;
import org.jooq.SelectFieldOrAsterisk;
import org.jooq.Traverser;
import org.jooq.impl.QOM.UnmodifiableList;

/**
 * Exposes an INSERT with a RETURNING clause as a result query.
 */
final class InsertAsResultQuery<R extends Record>
extends
    AbstractDMLQueryAsResultQuery<R, InsertQueryImpl<R>>
implements
    InsertResultStep<R>,
    QOM.InsertReturning<R>
{

    InsertAsResultQuery(
        InsertQueryImpl<R> delegate,
        boolean returningResult
    ) {

        super(delegate, returningResult);
    }

    @Override
    public final QOM.Insert<?> $insert() {
        return getDelegate();
    }

    @Override
    public final QOM.InsertReturning<R> $insert(QOM.Insert<?> newInsert) {
        // The new insert is converted with Tools.insertQueryImpl and given this query's returning
        // list, so swapping the insert keeps the RETURNING clause.
        return new InsertAsResultQuery<>(
            Tools.insertQueryImpl(newInsert).copy(i -> i.setReturning($returning())),
            returningResult
        );
    }

    @Override
    public final UnmodifiableList<? extends SelectFieldOrAsterisk> $returning() {
        return QOM.unmodifiable(getDelegate().returning);
    }

    @Override
    public final QOM.InsertReturning<?> $returning(Collection<? extends SelectFieldOrAsterisk> returning) {
        // The new list is set on a copy of the delegate, not on the delegate itself.
        return new InsertAsResultQuery<>(
            getDelegate().copy(i -> i.setReturning(returning)),
            returningResult
        );
    }

    @Override
    public final <X> X $traverse(Traverser<?, X> traverser) {
        return QOM.traverse(traverser, this, $insert(), $returning());
    }

    @Override
    public final QueryPart $replace(Replacer replacer) {
        // Rebuilds from the replaced insert and returning parts, combining them the same way as
        // $insert(...).
        return QOM.replace(this,
            $insert(),
            $returning(),
            (d, ret) -> new InsertAsResultQuery<>(Tools.insertQueryImpl(d).copy(x -> x.setReturning(ret)), returningResult),
            replacer
        );
    }
}
