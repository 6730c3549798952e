package org.jooq.impl;

/**
 * The SQL keywords, spelled as they render.
 */
final class Keywords {

    static final Keyword K_AS              = new Keyword("as");
    static final Keyword K_FROM            = new Keyword("from");
    static final Keyword K_INTO            = new Keyword("into");
    static final Keyword K_IS_DOCUMENT     = new Keyword("is document");
    static final Keyword K_IS_JSON         = new Keyword("is json");
    static final Keyword K_IS_NOT_DOCUMENT = new Keyword("is not document");
    static final Keyword K_IS_NOT_JSON     = new Keyword("is not json");
    static final Keyword K_IS_NOT_NULL     = new Keyword("is not null");
    static final Keyword K_IS_NULL         = new Keyword("is null");
    static final Keyword K_NOT             = new Keyword("not");
    static final Keyword K_SELECT          = new Keyword("select");
    static final Keyword K_VALUES          = new Keyword("values");

    private Keywords() {}
}
