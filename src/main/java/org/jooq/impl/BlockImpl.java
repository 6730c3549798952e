/*
 * Renders a list of statements, optionally between BEGIN and END, or between braces for the H2
 * family. The constructor copies the list, so later changes to the caller's collection do not
 * affect rendering.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.H2;
import static org.jooq.impl.Keywords.K_BEGIN;
import static org.jooq.impl.Keywords.K_END;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jooq.Context;
import org.jooq.Statement;

/**
 * A list of statements, each ended by a semicolon, optionally wrapped in BEGIN … END (in H2
 * <code>{ … }</code>).
 */
final class BlockImpl extends AbstractStatement {

    final List<Statement> statements;
    final boolean         alwaysWrapInBeginEnd;

    BlockImpl(Collection<? extends Statement> statements, boolean alwaysWrapInBeginEnd) {
        this.statements = new ArrayList<>(statements);
        this.alwaysWrapInBeginEnd = alwaysWrapInBeginEnd;
    }

    @Override
    public final void accept(Context<?> ctx) {
        // Unwrapped, the statements render inline with no keywords around them; DSL.statements
        // builds blocks like this.
        if (alwaysWrapInBeginEnd) {
            if (ctx.family() == H2)
                ctx.sql('{');
            else
                ctx.visit(K_BEGIN);

            // Indentation opens before the first separator and closes before the last, so
            // formatted output puts the statements on indented lines and the closing keyword back
            // at the outer level; an empty list still writes both separators.
            ctx.formatIndentStart().formatSeparator();
            acceptStatements(ctx);
            ctx.formatIndentEnd().formatSeparator();

            if (ctx.family() == H2)
                ctx.sql('}');
            else
                ctx.visit(K_END);
        }
        else
            acceptStatements(ctx);
    }

    private final void acceptStatements(Context<?> ctx) {
        boolean first = true;

        for (Statement s : statements) {
            // Separators go only between statements, so statements x and y render as x; y; with
            // one space when not formatting.
            if (!first)
                ctx.formatSeparator();

            // The NULL statement writes its own semicolon, where the dialect has one
            ctx.visit(s);
            if (!(s instanceof NullStatement))
                ctx.sql(';');

            first = false;
        }
    }
}
