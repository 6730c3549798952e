/*
 * Policy record pairing a table with a filter condition; inherited() returns an empty list, so no
 * further paths are inherited.
 */
package org.jooq.impl;

import static java.util.Collections.emptyList;

import java.util.List;

import org.jooq.Condition;
import org.jooq.Path;
import org.jooq.Policy;
import org.jooq.Pro;
import org.jooq.Record;
import org.jooq.Table;

@Pro
record InheritedPolicy<R extends Record>(Table<R> table, Condition condition) implements Policy<R> {

    @Override
    public final List<Path<R>> inherited() {
        return emptyList();
    }
}
