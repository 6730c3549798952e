/*
 * Writes the source text of a PL/SQL function that takes a CLOB j and returns a CLOB. The body
 * parses j into a json_object_t and takes its key list with get_keys. It then selects
 * JSON_ARRAYAGG over the rows of TABLE(k) into the CLOB variable r and returns r. Everything is
 * produced by one chained call in accept.
 */
package org.jooq.impl;

import static org.jooq.impl.DSL.coalesce;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.jsonArray;
import static org.jooq.impl.DSL.jsonArrayAgg;
import static org.jooq.impl.DSL.select;
import static org.jooq.impl.DSL.unquotedName;
import static org.jooq.impl.DSL.variable;
import static org.jooq.impl.Keywords.K_AS;
import static org.jooq.impl.Keywords.K_BEGIN;
import static org.jooq.impl.Keywords.K_END;
import static org.jooq.impl.Keywords.K_FUNCTION;
import static org.jooq.impl.Keywords.K_RETURN;
import static org.jooq.impl.Names.N_JSON_KEYS;
import static org.jooq.impl.SQLDataType.CLOB;

import org.jooq.Context;
import org.jooq.Pro;

// Renders a PL/SQL function JSON_KEYS that returns the keys of a JSON object
// as a JSON array
@Pro
final class OracleJSONKeys
extends
    AbstractStatement
implements
    QOM.UTransient
{

    @Override
    public final void accept(Context<?> ctx) {
        // The three locals o, k and r are declared between AS and BEGIN. The format calls change
        // only indentation and line breaks, not the emitted tokens.
        ctx.visit(K_FUNCTION).sql(' ').visit(N_JSON_KEYS).sql("(j ")
           .visit(CLOB).sql(") ")
           .visit(K_RETURN).sql(' ').visit(CLOB).sql(' ')
           .visit(K_AS).formatIndentStart().formatSeparator()
           .sql("o json_object_t;").formatSeparator()
           .sql("k json_key_list;").formatSeparator()
           .sql("r ").visit(CLOB).sql(';').formatIndentEnd().formatSeparator()
           .visit(K_BEGIN).formatIndentStart().formatSeparator()
           .sql("o := json_object_t(j);").formatSeparator()
           .sql("k := o.get_keys;").formatSeparator()
           .visit(
                select(coalesce(jsonArrayAgg(field(unquotedName("column_value"), CLOB)), jsonArray()))
              .into(variable(unquotedName("r"), CLOB)).from("table (k);")
           ).formatSeparator()
           .visit(K_RETURN).sql(" r;").formatIndentEnd().formatSeparator()
           .visit(K_END).sql(';').formatSeparator();
    }
}
