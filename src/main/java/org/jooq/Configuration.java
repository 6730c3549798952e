/*
 * Carries the dialect; DataType.getTypeName takes a configuration to name types.
 */
package org.jooq;

/**
 * The settings under which parts render.
 */
public interface Configuration {

    SQLDialect dialect();
}
