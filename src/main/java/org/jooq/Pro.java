package org.jooq;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a part of the API or implementation that belongs to the commercial editions.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Pro {}
