/*
 * Serves as both the entry point and its own configuration. render builds a fresh render context
 * over this record with inlining off, visits the part and returns the text, so each call starts
 * from an empty buffer.
 */
package org.jooq.impl;

import org.jooq.Configuration;
import org.jooq.Context;
import org.jooq.DSLContext;
import org.jooq.QueryPart;
import org.jooq.SQLDialect;

/**
 * Renders parts in one dialect; it is also the configuration the rendering context reads.
 */
record DefaultDSLContext(SQLDialect dialect) implements DSLContext, Configuration {

    @Override
    public final String render(QueryPart part) {
        return renderContext().visit(part).render();
    }

    @Override
    public final Context<?> renderContext() {
        return new DefaultRenderContext(this, false);
    }
}
