/*
 * Renders parts to SQL strings, or hands out a render context.
 */
package org.jooq;

/**
 * The entry point to render parts in a dialect.
 */
public interface DSLContext {

    String render(QueryPart part);

    Context<?> renderContext();
}
