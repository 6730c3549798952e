/*
 * Package-private marker type extending Record; it declares no members of its own.
 */
package org.jooq.impl;

import org.jooq.Record;

interface InternalRecord
extends
    Record {
}
