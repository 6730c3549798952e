/*
 * Pins how procedural parts render per dialect: the null statement, IF/ELSIF/ELSE chains inline
 * and formatted, parameter declarations and assignments, and an Oracle JSON keys function. It also
 * checks that the IF builder and its query object model produce new objects instead of changing
 * existing ones.
 */
package org.jooq.impl;

import static java.util.Arrays.asList;
import static org.jooq.SQLDialect.ASE;
import static org.jooq.SQLDialect.AURORA_POSTGRES;
import static org.jooq.SQLDialect.FIREBIRD;
import static org.jooq.SQLDialect.H2;
import static org.jooq.SQLDialect.INFORMIX;
import static org.jooq.SQLDialect.MARIADB;
import static org.jooq.SQLDialect.MYSQL;
import static org.jooq.SQLDialect.ORACLE;
import static org.jooq.SQLDialect.POSTGRES;
import static org.jooq.SQLDialect.POSTGRES_13;
import static org.jooq.SQLDialect.SQLSERVER;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.if_;
import static org.jooq.impl.DSL.in;
import static org.jooq.impl.DSL.inOut;
import static org.jooq.impl.DSL.name;
import static org.jooq.impl.DSL.nullStatement;
import static org.jooq.impl.DSL.one;
import static org.jooq.impl.DSL.out;
import static org.jooq.impl.DSL.select;
import static org.jooq.impl.DSL.unquotedName;
import static org.jooq.impl.PredicateTest.render;
import static org.jooq.impl.SQLDataType.INTEGER;
import static org.jooq.impl.SQLDataType.VARCHAR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.jooq.Condition;
import org.jooq.IfElseStep;
import org.jooq.Parameter;
import org.jooq.QueryPart;
import org.jooq.SQLDialect;
import org.jooq.Statement;
import org.junit.jupiter.api.Test;

class ProceduralTest {

    final Parameter<Integer> p = out(unquotedName("p"), INTEGER);
    final Condition          c = field(unquotedName("c"), INTEGER).eq(1);
    final Condition          d = field(unquotedName("d"), INTEGER).isNull();

    /**
     * Renders with parameter declarations enabled, so a parameter prints its mode and type, not
     * just its name.
     */
    static String declared(SQLDialect dialect, QueryPart part) {
        return DSL.using(dialect).renderContext().declareParameters(true).visit(part).render();
    }

    /**
     * Renders with formatting on, putting statements on separate lines indented two spaces per
     * nesting level.
     */
    static String formatted(SQLDialect dialect, QueryPart part) {
        return DSL.using(dialect).renderContext().format(true).visit(part).render();
    }

    @Test
    void nullStatementPerDialect() {
        assertEquals("null;", render(POSTGRES, nullStatement()));
        // SQL Server renders the null statement as a branch whose condition never holds; ASE the
        // same without the semicolon.
        assertEquals("if 1 = 0 select 1;", render(SQLSERVER, nullStatement()));
        assertEquals("if 1 = 0 select 1", render(ASE, nullStatement()));
    }

    @Test
    void ifElsifElse() {
        Statement s = if_(c).then(p.set(1), nullStatement()).elsif(d).then(p.set(2)).else_(p.setNull());

        assertEquals("if c = ? then p := ?; null; elsif d is null then p := ?; else p := null; end if", render(POSTGRES, s));
        // MySQL assigns with set and spells the keyword elseif; Informix spells it elif.
        assertEquals("if c = ? then set p = ?; null; elseif d is null then set p = ?; else set p = null; end if", render(MYSQL, s));
        assertEquals("if c = ? then p := ?; null; elif d is null then p := ?; else p := null; end if", render(INFORMIX, s));
        // Firebird brackets conditions, wraps a multi-statement branch in begin/end, nests the
        // ELSIF as else if and writes no end if, leaving a trailing space.
        assertEquals("if (c = ?) then begin p := ?; null; end else if (d is null) then p := ?; else p := null; ", render(FIREBIRD, s));
        // SQL Server drops then, prefixes the parameter with @ and writes the null statement as
        // its never-running if.
        assertEquals("if c = ? begin set @p = ?; if 1 = 0 select 1; end else if d is null set @p = ?; else set @p = null; ", render(SQLSERVER, s));
        // H2 brackets conditions and puts braces around every branch.
        assertEquals("if (c = ?) { p := ?; null; } else if (d is null) { p := ?; } else { p := null; }", render(H2, s));
        // Formatted output indents each statement under its branch and puts end if on its own line
        // with no trailing newline.
        assertEquals("""
            if c = ? then
              p := ?;
              null;
            elsif d is null then
              p := ?;
            else
              p := null;
            end if""", formatted(POSTGRES, s));
        // SQL Server's formatted form indents begin/end under the condition and the statements a
        // level further, ending with a newline.
        assertEquals("""
            if c = ?
              begin
                set @p = ?;
                if 1 = 0 select 1;
              end
            else
              set @p = null;
            """, formatted(SQLSERVER, if_(c).then(p.set(1), nullStatement()).else_(p.setNull())));

        // The builder copies: an earlier step is unchanged by a later one
        IfElseStep first = if_(c).then(p.set(1));
        first.else_(p.set(2));
        assertEquals("if c = ? then p := ?; end if", render(POSTGRES, first));
    }

    @Test
    void ifQueryObjectModel() {
        // Without else_, the node holds two condition and statement pairs and a null ELSE.
        QOM.If s = (QOM.If) if_(c).then(p.set(1)).elsif(d).then(p.set(2));

        assertEquals(2, s.$if().size());
        // Each pair is a tuple whose $1 is the condition, here d for the ELSIF.
        assertEquals(d, s.$if().get(1).$1());
        assertNull(s.$else());
        // $arg2 sets the ELSE, so a null statement appears as else null;.
        assertEquals("if c = ? then p := ?; elsif d is null then p := ?; else null; end if", render(POSTGRES, s.$arg2(nullStatement())));
        // $arg1 replaces the pair list; keeping only the ELSIF pair makes it the leading if.
        assertEquals("if d is null then p := ?; end if", render(POSTGRES, s.$arg1(QOM.unmodifiable(asList(s.$if().get(1))))));
        assertEquals(s, s.$constructor().apply(s.$if(), s.$else()));
    }

    @Test
    void parameters() {
        assertEquals("p", render(POSTGRES, p));
        assertEquals("@p", render(SQLSERVER, p));

        // PostgreSQL puts the mode before the name, but PostgreSQL 13 and Aurora PostgreSQL print
        // out as inout.
        assertEquals("out p integer", declared(POSTGRES, p));
        assertEquals("inout p integer", declared(POSTGRES_13, p));
        assertEquals("inout p integer", declared(AURORA_POSTGRES, p));
        // Oracle places the mode after the name; SQL Server writes @p, the type, then out.
        assertEquals("p out integer", declared(ORACLE, p));
        assertEquals("@p integer out", declared(SQLSERVER, p));

        Parameter<String> q = inOut(unquotedName("q"), VARCHAR.length(10));
        // The length 10 appears only in MariaDB; Oracle writes in out as two words and PostgreSQL
        // drops the length.
        assertEquals("q in out varchar", declared(ORACLE, q));
        assertEquals("inout q varchar(10)", declared(MARIADB, q));
        assertEquals("inout q varchar", declared(POSTGRES, q));
        assertEquals("i integer", declared(POSTGRES, in(unquotedName("i"), INTEGER)));

        // The assigned integer becomes a bind value, a field renders as its quoted name, and a
        // subquery is parenthesised.
        assertEquals("p := ?", render(POSTGRES, p.set(1)));
        assertEquals("p := \"x\"", render(POSTGRES, p.set(field(name("x"), INTEGER))));
        assertEquals("set @p = (select 1)", render(SQLSERVER, p.set(select(one()))));
        assertEquals("set p = null", render(MYSQL, p.setNull()));

        assertTrue(in(name(""), INTEGER).isUnnamed());
        assertFalse(p.isUnnamed());
        assertTrue(in(name("i"), INTEGER.defaulted(true)).isDefaulted());
        assertFalse(p.isDefaulted());
    }

    @Test
    void oracleJsonKeys() {
        // The function parses the CLOB into a JSON object, reads its key list and aggregates it
        // into a JSON array, with json_array() as the fallback when the aggregate is null;
        // unformatted, it all lands on one line ending in a space.
        assertEquals("function json_keys(j clob) return clob as o json_object_t; k json_key_list; r clob; "
            + "begin o := json_object_t(j); k := o.get_keys; "
            + "select coalesce(json_arrayagg(column_value), json_array()) into r from table (k); return r; end; ",
            render(ORACLE, new OracleJSONKeys()));
        assertEquals("""
            function json_keys(j clob) return clob as
              o json_object_t;
              k json_key_list;
              r clob;
            begin
              o := json_object_t(j);
              k := o.get_keys;
              select coalesce(json_arrayagg(column_value), json_array()) into r from table (k);
              return r;
            end;
            """, formatted(ORACLE, new OracleJSONKeys()));
    }
}
