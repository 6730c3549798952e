/*
 * Collects SQL text for a tree of parts. visit hands this context to a part's accept, which writes
 * back through sql and may call visit again for its children; render returns everything written so
 * far. The dialect and family are read from the configuration on each call rather than cached. The
 * formatting state and the data map belong to this context alone, so using one context per
 * rendering keeps them from carrying over.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.DEFAULT;

import java.util.HashMap;
import java.util.Map;

import org.jooq.Configuration;
import org.jooq.Context;
import org.jooq.QueryPart;
import org.jooq.SQLDialect;

/**
 * The context that renders parts into a SQL string.
 */
final class DefaultRenderContext implements Context<DefaultRenderContext> {

    private final Configuration       configuration;
    private final StringBuilder       sql = new StringBuilder();
    private final Map<Object, Object> data = new HashMap<>();

    /**
     * Whether bind values render as literals.
     */
    final boolean                     inline;
    private boolean                   format;
    private boolean                   declareParameters;
    private int                       indent;

    DefaultRenderContext(Configuration configuration, boolean inline) {
        this.configuration = configuration;
        this.inline = inline;
    }

    /**
     * The SQL of a part in the DEFAULT dialect with every value inlined.
     */
    static final String inlined(QueryPart part) {
        // Builds its own throwaway configuration, so the result never depends on a caller's
        // dialect.
        return new DefaultRenderContext(new DefaultDSLContext(DEFAULT), true).visit(part).render();
    }

    @Override
    public final DefaultRenderContext visit(QueryPart part) {
        ((AbstractQueryPart) part).accept(this);
        return this;
    }

    @Override
    public final DefaultRenderContext sql(String s) {
        sql.append(s);
        return this;
    }

    @Override
    public final DefaultRenderContext sql(char c) {
        sql.append(c);
        return this;
    }

    @Override
    public final SQLDialect family() {
        return dialect().family();
    }

    @Override
    public final SQLDialect dialect() {
        return configuration.dialect();
    }

    @Override
    public final Map<Object, Object> data() {
        return data;
    }

    @Override
    public final Configuration configuration() {
        return configuration;
    }

    @Override
    public final DefaultRenderContext formatSeparator() {
        // With format on and indent 2, a separator writes a newline followed by four spaces. With
        // format off it is always a single space and indent is ignored.
        if (format)
            sql.append('\n').append("  ".repeat(indent));
        else
            sql.append(' ');

        return this;
    }

    @Override
    public final DefaultRenderContext formatIndentStart() {
        // The depth changes only while format is on. For the depth to return to where it was,
        // format must stay the same between a start and its matching end.
        if (format)
            indent++;

        return this;
    }

    @Override
    public final DefaultRenderContext formatIndentEnd() {
        if (format)
            indent--;

        return this;
    }

    @Override
    public final DefaultRenderContext format(boolean f) {
        this.format = f;
        return this;
    }

    @Override
    public final boolean declareParameters() {
        return declareParameters;
    }

    @Override
    public final DefaultRenderContext declareParameters(boolean d) {
        this.declareParameters = d;
        return this;
    }

    @Override
    public final String render() {
        // Reading the text does not clear the buffer; later writes append after it.
        return sql.toString();
    }
}
