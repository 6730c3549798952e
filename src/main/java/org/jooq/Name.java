package org.jooq;

/**
 * An identifier.
 */
public interface Name extends QueryPart {

    /**
     * Whether this name is the empty name.
     */
    boolean empty();
}
