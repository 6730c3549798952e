/*
 * Holds dialect sets used when rendering procedure parameters. MARIADB and MYSQL have no version
 * constants, so the set holds exactly these two, and the private constructor keeps the class from
 * being instantiated.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.MARIADB;
import static org.jooq.SQLDialect.MYSQL;

import java.util.Set;

import org.jooq.SQLDialect;

/**
 * CREATE PROCEDURE; here only the dialect rules that its parameters follow.
 */
final class CreateProcedureImpl {

    /**
     * The dialects whose parameter types need a length (or precision and scale).
     */
    static final Set<SQLDialect> REQUIRES_PARAM_TYPE_LPS = SQLDialect.supportedBy(MARIADB, MYSQL);

    private CreateProcedureImpl() {}
}
