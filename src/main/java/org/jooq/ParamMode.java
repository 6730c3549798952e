/*
 * Direction of a routine parameter: passed in, passed out, or both.
 */
package org.jooq;

/**
 * The mode of a routine parameter.
 */
public enum ParamMode {
    IN,
    OUT,
    INOUT
}
