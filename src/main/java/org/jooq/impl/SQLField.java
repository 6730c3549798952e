/*
 * Renders a plain SQL template by copying the text before each brace pair, visiting the part whose
 * index the braces hold, and resuming just past the closing brace; SelectImpl builds one for a
 * FROM given as a template string.
 */
package org.jooq.impl;

import static org.jooq.impl.Names.N_SQL;

import org.jooq.Context;
import org.jooq.DataType;
import org.jooq.QueryPart;

/**
 * A plain SQL template: each <code>{n}</code> renders <code>parts[n]</code>, and a part may
 * stand more than once.
 */
final class SQLField<T> extends AbstractField<T> {

    private final String      sql;
    private final QueryPart[] parts;

    SQLField(String sql, DataType<T> type, QueryPart... parts) {
        super(N_SQL, type);

        this.sql = sql;
        this.parts = parts;
    }

    @Override
    public final void accept(Context<?> ctx) {
        int i = 0;

        while (i < sql.length()) {
            int open = sql.indexOf('{', i);
            int close = open < 0 ? -1 : sql.indexOf('}', open);

            // With no further '{', or a '{' that has no later '}', the remaining text is written
            // verbatim and the loop ends.
            if (close < 0) {
                ctx.sql(sql.substring(i));
                break;
            }

            // For "f({0}, {1})" this writes "f(", visits parts[0], resumes after the first '}',
            // writes ", ", visits parts[1], and the trailing ")" leaves through the branch above.
            ctx.sql(sql.substring(i, open)).visit(parts[Integer.parseInt(sql.substring(open + 1, close))]);
            i = close + 1;
        }
    }
}
