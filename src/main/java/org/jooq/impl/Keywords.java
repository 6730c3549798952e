/*
 * Holds one shared Keyword instance per spelling. A Keyword writes its text verbatim, so every
 * keyword renders in lower case exactly as listed here. Entries of several words render as one
 * unit with their single inner space, so callers need not join the words themselves.
 */
package org.jooq.impl;

/**
 * The SQL keywords, spelled as they render.
 */
final class Keywords {

    static final Keyword K_ALL             = new Keyword("all");
    static final Keyword K_ANY             = new Keyword("any");
    static final Keyword K_AS              = new Keyword("as");
    static final Keyword K_BEGIN           = new Keyword("begin");
    /**
     * K_ELIF, K_ELSEIF and K_ELSIF are separate constants with distinct spellings; the caller
     * picks which one is written.
     */
    static final Keyword K_ELIF            = new Keyword("elif");
    static final Keyword K_ELSE            = new Keyword("else");
    static final Keyword K_ELSEIF          = new Keyword("elseif");
    static final Keyword K_ELSIF           = new Keyword("elsif");
    static final Keyword K_END             = new Keyword("end");
    /**
     * The constant name uses an underscore, but the rendered text has a space.
     */
    static final Keyword K_END_IF          = new Keyword("end if");
    static final Keyword K_ESCAPE          = new Keyword("escape");
    static final Keyword K_FROM            = new Keyword("from");
    static final Keyword K_FUNCTION        = new Keyword("function");
    static final Keyword K_IF              = new Keyword("if");
    static final Keyword K_IN              = new Keyword("in");
    static final Keyword K_INOUT           = new Keyword("inout");
    /**
     * insert into is a single keyword here, while K_INTO also exists for use on its own.
     */
    static final Keyword K_INSERT_INTO     = new Keyword("insert into");
    static final Keyword K_INTO            = new Keyword("into");
    /**
     * The positive and negated forms are whole strings, so not is part of the keyword text rather
     * than a separate K_NOT.
     */
    static final Keyword K_IS_DOCUMENT     = new Keyword("is document");
    static final Keyword K_IS_JSON         = new Keyword("is json");
    static final Keyword K_IS_NOT_DOCUMENT = new Keyword("is not document");
    static final Keyword K_IS_NOT_JSON     = new Keyword("is not json");
    static final Keyword K_IS_NOT_NULL     = new Keyword("is not null");
    static final Keyword K_IS_NULL         = new Keyword("is null");
    static final Keyword K_NOT             = new Keyword("not");
    static final Keyword K_NULL            = new Keyword("null");
    static final Keyword K_OUT             = new Keyword("out");
    static final Keyword K_RETURN          = new Keyword("return");
    static final Keyword K_RETURNING       = new Keyword("returning");
    static final Keyword K_SELECT          = new Keyword("select");
    static final Keyword K_SET             = new Keyword("set");
    static final Keyword K_THEN            = new Keyword("then");
    static final Keyword K_VALUES          = new Keyword("values");

    private Keywords() {}
}
