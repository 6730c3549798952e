/*
 * Every part can be folded with a Traverser and rewritten with a Replacer. The defaults pass this
 * part to QOM.traverse and to the replacer, and return what those give back.
 */
package org.jooq;

import org.jooq.impl.QOM;

/**
 * The root type of every part of a query.
 */
public interface QueryPart {

    /**
     * Folds this part with the traverser; by default the part alone.
     */
    default <R> R $traverse(Traverser<?, R> traverser) {
        return QOM.traverse(traverser, this);
    }

    /**
     * This part as the replacer replaces it; by default the replacer applied to the part alone.
     */
    default QueryPart $replace(Replacer replacer) {
        return replacer.apply(this);
    }
}
