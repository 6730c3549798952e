package org.jooq.impl;

import static org.jooq.impl.DSL.unquotedName;

import org.jooq.Name;

/**
 * The bare names of built-in functions and of the internal parts.
 */
final class Names {

    static final Name N_CHECK_JSON = unquotedName("check_json");
    static final Name N_CONDITION  = unquotedName("condition");
    static final Name N_INSERTING  = unquotedName("inserting");
    static final Name N_ISJSON     = unquotedName("isjson");
    static final Name N_JSON_VALID = unquotedName("json_valid");
    static final Name N_NOT        = unquotedName("not");
    static final Name N_NULLIF     = unquotedName("nullif");
    static final Name N_SQL        = unquotedName("sql");
    static final Name N_TG_OP      = unquotedName("tg_op");
    static final Name N_VAL        = unquotedName("val");

    private Names() {}
}
