/*
 * Parts render by calling visit on their children and sql for text, and each call returns the
 * context for chaining. family and dialect let parts branch by database, and data holds state that
 * parts keep during rendering.
 */
package org.jooq;

import java.util.Map;

/**
 * The context in which query parts render themselves.
 */
public interface Context<C extends Context<C>> {

    C visit(QueryPart part);

    C sql(String sql);

    C sql(char sql);

    SQLDialect family();

    SQLDialect dialect();

    /**
     * Data that parts keep while rendering.
     */
    Map<Object, Object> data();

    Configuration configuration();

    /**
     * A line break and the indentation when formatting, one space otherwise.
     */
    C formatSeparator();

    C formatIndentStart();

    C formatIndentEnd();

    C format(boolean format);

    /**
     * Whether routine parameters render as declarations.
     */
    boolean declareParameters();

    C declareParameters(boolean declareParameters);

    String render();
}
