/*
 * Builds and renders an INSERT. values adds rows to this query in place, while returning leaves it
 * unchanged and wraps a modified copy in a result query. Rendering writes the table, the column
 * row and every value row in order. The returning list follows only when fields have been set.
 */
package org.jooq.impl;

import static org.jooq.impl.Keywords.K_INSERT_INTO;
import static org.jooq.impl.Keywords.K_RETURNING;
import static org.jooq.impl.Keywords.K_VALUES;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import org.jooq.Context;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.InsertResultStep;
import org.jooq.InsertValuesStep;
import org.jooq.Record;
import org.jooq.Row;
import org.jooq.SelectFieldOrAsterisk;
import org.jooq.Table;

/**
 * <code>insert into t (a, b) values (?, ?)[ returning x, y]</code>.
 */
final class InsertQueryImpl<R extends Record> extends AbstractQueryPart implements QOM.Insert<R>, InsertValuesStep<R> {

    private final Table<R>                    table;
    private final List<Field<?>>              columns;
    private final List<Row>                   rows;
    final List<SelectFieldOrAsterisk>         returning;

    InsertQueryImpl(Table<R> table, Collection<? extends Field<?>> columns) {
        this.table = table;
        // The column collection is copied, so later changes to the caller's collection do not
        // affect this query.
        this.columns = new ArrayList<>(columns);
        this.rows = new ArrayList<>();
        this.returning = new ArrayList<>();
    }

    final void setReturning(Collection<? extends SelectFieldOrAsterisk> fields) {
        returning.clear();
        returning.addAll(fields);
    }

    /**
     * A copy of this query, changed by the finisher.
     */
    @SuppressWarnings("unchecked")
    final <O extends Record> InsertQueryImpl<O> copy(Consumer<? super InsertQueryImpl<O>> finisher) {
        // Rows and returning fields go into new lists, so the finisher cannot change this query's
        // lists; the Row and field objects themselves are shared. The cast of the table to
        // Table<O> is unchecked.
        InsertQueryImpl<O> result = new InsertQueryImpl<>((Table<O>) table, columns);
        result.rows.addAll(rows);
        result.returning.addAll(returning);
        finisher.accept(result);
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final InsertValuesStep<R> values(Object... values) {
        // Each value is converted with the data type of the column at the same position. More
        // values than columns make columns.get throw IndexOutOfBoundsException; fewer values give
        // a row shorter than the column list.
        Field<?>[] row = new Field<?>[values.length];

        for (int i = 0; i < values.length; i++)
            row[i] = Tools.field(values[i], (DataType<Object>) columns.get(i).getDataType());

        rows.add(DSL.row(row));
        return this;
    }

    @Override
    public final InsertResultStep<R> returning(SelectFieldOrAsterisk... fields) {
        return new InsertAsResultQuery<>(copy(i -> i.setReturning(Arrays.asList(fields))), false);
    }

    @Override
    public final void accept(Context<?> ctx) {
        ctx.visit(K_INSERT_INTO).sql(' ').visit(table).sql(' ').visit(DSL.row(columns.toArray(new Field<?>[0])))
           .sql(' ').visit(K_VALUES).sql(' ');
        // When no rows have been added, nothing follows the values keyword.
        Tools.visitAll(ctx, rows.toArray(new Row[0]));

        if (!returning.isEmpty()) {
            ctx.sql(' ').visit(K_RETURNING).sql(' ');
            Tools.visitAll(ctx, returning.toArray(new SelectFieldOrAsterisk[0]));
        }
    }
}
