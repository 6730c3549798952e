package org.jooq.impl;

import org.jooq.Statement;

/**
 * The base of every procedural statement.
 */
abstract class AbstractStatement extends AbstractQueryPart implements Statement {}
