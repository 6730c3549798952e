/*
 * Holds one shared bare Name per function or internal part name. Each is built once through
 * DSL.unquotedName and spelled in lower case as listed, and callers refer to these constants.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.unquotedName;

import org.jooq.Name;

/**
 * The bare names of built-in functions and of the internal parts.
 */
final class Names {

    static final Name N_CHECK_JSON          = unquotedName("check_json");
    static final Name N_COALESCE            = unquotedName("coalesce");
    static final Name N_CONDITION           = unquotedName("condition");
    static final Name N_INSERTING           = unquotedName("inserting");
    /**
     * N_ISJSON, N_JSON_VALID and N_CHECK_JSON are separate constants, so the caller chooses which
     * spelling is written.
     */
    static final Name N_ISJSON              = unquotedName("isjson");
    static final Name N_JSON_ARRAY          = unquotedName("json_array");
    static final Name N_JSON_ARRAYAGG       = unquotedName("json_arrayagg");
    static final Name N_JSON_KEYS           = unquotedName("json_keys");
    static final Name N_JSON_VALID          = unquotedName("json_valid");
    /**
     * N_NOT is a Name, distinct from the keyword K_NOT in Keywords, even though both spell not.
     */
    static final Name N_NOT                 = unquotedName("not");
    static final Name N_NULLIF              = unquotedName("nullif");
    static final Name N_SQL                 = unquotedName("sql");
    static final Name N_ST_ENDPOINT         = unquotedName("st_endpoint");
    static final Name N_ST_ISCLOSED         = unquotedName("st_isclosed");
    static final Name N_ST_ISEMPTY          = unquotedName("st_isempty");
    static final Name N_ST_ISRING           = unquotedName("st_isring");
    static final Name N_ST_ISSIMPLE         = unquotedName("st_issimple");
    static final Name N_ST_ISVALID          = unquotedName("st_isvalid");
    static final Name N_ST_LENGTH           = unquotedName("st_length");
    /**
     * Three similar spellings, st_ninteriorrings, st_numinteriorring and st_numinteriorrings, are
     * distinct constants, so changing one leaves the rendering of the others unchanged.
     */
    static final Name N_ST_NINTERIORRINGS   = unquotedName("st_ninteriorrings");
    static final Name N_ST_NUMGEOMETRIES    = unquotedName("st_numgeometries");
    static final Name N_ST_NUMINTERIORRING  = unquotedName("st_numinteriorring");
    static final Name N_ST_NUMINTERIORRINGS = unquotedName("st_numinteriorrings");
    static final Name N_ST_NUMPOINTS        = unquotedName("st_numpoints");
    static final Name N_ST_OVERLAPS         = unquotedName("st_overlaps");
    static final Name N_ST_PERIMETER        = unquotedName("st_perimeter");
    static final Name N_ST_POINTN           = unquotedName("st_pointn");
    static final Name N_ST_SRID             = unquotedName("st_srid");
    static final Name N_ST_STARTPOINT       = unquotedName("st_startpoint");
    static final Name N_ST_TOUCHES          = unquotedName("st_touches");
    static final Name N_ST_TRANSFORM        = unquotedName("st_transform");
    static final Name N_ST_UNION            = unquotedName("st_union");
    static final Name N_ST_WITHIN           = unquotedName("st_within");
    static final Name N_ST_X                = unquotedName("st_x");
    static final Name N_TG_OP               = unquotedName("tg_op");
    static final Name N_VAL                 = unquotedName("val");

    private Names() {}
}
