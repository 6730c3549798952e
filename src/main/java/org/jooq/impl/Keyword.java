/*
 * Writes its text exactly as stored, with no quoting, case change or dialect check.
 */
package org.jooq.impl;

import org.jooq.Context;

/**
 * A SQL keyword, rendered as it is spelled.
 */
final class Keyword extends AbstractQueryPart {

    private final String keyword;

    Keyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final void accept(Context<?> ctx) {
        ctx.sql(keyword);
    }
}
