/*
 * Ties a row-level condition to its table and lists the paths it is inherited through, all typed
 * by the table's record.
 */
package org.jooq;

import java.util.List;

/**
 * A row level policy: a condition that applies to a table.
 */
public interface Policy<R extends Record> {

    Table<R> table();

    Condition condition();

    /**
     * The paths from which this policy is inherited.
     */
    List<Path<R>> inherited();
}
