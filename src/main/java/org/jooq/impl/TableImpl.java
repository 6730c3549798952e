/*
 * Renders a table reference either as its name or, when rows are supplied, as a parenthesised
 * VALUES list, then appends an optional alias with column aliases. All fields are final, and as()
 * returns a fresh instance sharing the name and rows, so aliasing never alters the original.
 */
package org.jooq.impl;

import static org.jooq.impl.Keywords.K_AS;
import static org.jooq.impl.Keywords.K_VALUES;

import org.jooq.Context;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row;
import org.jooq.Table;

/**
 * A table referenced by its name, or a VALUES constructor, with an optional alias.
 */
final class TableImpl<R extends Record> extends AbstractQueryPart implements Table<R> {

    private final Name     name;
    private final Row[]    values;
    private final String   alias;
    private final String[] fieldAliases;

    TableImpl(Name name, Row[] values, String alias, String... fieldAliases) {
        this.name = name;
        this.values = values;
        this.alias = alias;
        this.fieldAliases = fieldAliases;
    }

    @Override
    public final Table<R> as(String a, String... f) {
        return new TableImpl<>(name, values, a, f);
    }

    @Override
    public final void accept(Context<?> ctx) {
        // The rows decide the form: with values null only the name is rendered, otherwise the name
        // is not rendered at all.
        if (values == null)
            ctx.visit(name);
        else {
            ctx.sql('(').visit(K_VALUES).sql(' ');
            Tools.visitAll(ctx, values);
            ctx.sql(')');
        }

        if (alias != null) {
            ctx.sql(' ').visit(K_AS).sql(' ').visit(DSL.name(alias));

            // Once an alias is set fieldAliases is dereferenced, so it must be a non-null array;
            // an empty one prints no column list.
            if (fieldAliases.length > 0) {
                // The first column alias follows " (" and later ones ", ", so as("v", "x", "y")
                // ends in as v (x, y), each name rendered as the dialect renders names.
                String separator = " (";
                for (String f : fieldAliases) {
                    ctx.sql(separator).visit(DSL.name(f));
                    separator = ", ";
                }

                ctx.sql(')');
            }
        }
    }
}
