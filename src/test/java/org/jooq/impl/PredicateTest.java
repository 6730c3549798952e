/*
 * Pins the rendered text of null, document and JSON tests, NOT over conditions and boolean fields,
 * and trigger INSERTING checks across dialects, including the JAVA family's method-call form, and
 * checks that the query object model rebuilds these nodes and compares them by their arguments.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.DUCKDB;
import static org.jooq.SQLDialect.JAVA;
import static org.jooq.SQLDialect.MARIADB;
import static org.jooq.SQLDialect.MYSQL;
import static org.jooq.SQLDialect.ORACLE;
import static org.jooq.SQLDialect.POSTGRES;
import static org.jooq.SQLDialect.POSTGRES_13;
import static org.jooq.SQLDialect.SNOWFLAKE;
import static org.jooq.SQLDialect.SQLSERVER;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.inserting;
import static org.jooq.impl.DSL.name;
import static org.jooq.impl.DSL.not;
import static org.jooq.impl.DSL.table;
import static org.jooq.impl.SQLDataType.BOOLEAN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.QueryPart;
import org.jooq.SQLDialect;
import org.junit.jupiter.api.Test;

class PredicateTest {

    /**
     * Renders one part for one dialect; the other test classes import this helper statically.
     */
    static String render(SQLDialect dialect, QueryPart part) {
        return DSL.using(dialect).render(part);
    }

    final Field<Object> a = field(name("a"));
    final Field<Object> j = field(name("j"));

    @Test
    void isNullAndIsNotNull() {
        // Identifier quoting follows the dialect: double quotes in PostgreSQL, backticks in MySQL.
        assertEquals("\"a\" is null", render(POSTGRES, a.isNull()));
        assertEquals("`a` is not null", render(MYSQL, a.isNotNull()));
        assertEquals("a.isNull()", render(JAVA, a.isNull()));
        assertEquals("a.isNotNull()", render(JAVA, a.isNotNull()));
        // A null operand is replaced by an inline NULL, so the predicate still renders.
        assertEquals("null is null", render(POSTGRES, new IsNull(null)));
        assertEquals("null is not null", render(POSTGRES, new IsNotNull(null)));
    }

    @Test
    void isDocumentAndIsNotDocument() {
        assertEquals("\"a\" is document", render(POSTGRES, a.isDocument()));
        assertEquals("\"a\" is not document", render(ORACLE, a.isNotDocument()));
        assertEquals("a.isDocument()", render(JAVA, a.isDocument()));
        assertEquals("a.isNotDocument()", render(JAVA, a.isNotDocument()));
    }

    @Test
    void isJsonInEveryBranch() {
        // MySQL and DuckDB call json_valid, SQL Server compares isjson with 1, Snowflake treats a
        // null check_json result as valid JSON, and PostgreSQL uses the is json predicate.
        assertEquals("json_valid(`j`)", render(MYSQL, j.isJson()));
        assertEquals("json_valid(\"j\")", render(DUCKDB, j.isJson()));
        assertEquals("(isjson(\"j\") = 1)", render(SQLSERVER, j.isJson()));
        assertEquals("(check_json(\"j\") is null)", render(SNOWFLAKE, j.isJson()));
        assertEquals("j.isJson()", render(JAVA, j.isJson()));
        assertEquals("\"j\" is json", render(POSTGRES, j.isJson()));

        // MariaDB wraps json_valid in not (...), SQL Server writes not(...) with no space, and
        // Snowflake flips its null check to is not null.
        assertEquals("not (json_valid(`j`))", render(MARIADB, j.isNotJson()));
        assertEquals("not(isjson(\"j\") = 1)", render(SQLSERVER, j.isNotJson()));
        assertEquals("(check_json(\"j\") is not null)", render(SNOWFLAKE, j.isNotJson()));
        assertEquals("j.isNotJson()", render(JAVA, j.isNotJson()));
        assertEquals("\"j\" is not json", render(POSTGRES, j.isNotJson()));
    }

    @Test
    void notOfACondition() {
        assertEquals("not (\"a\" is null)", render(POSTGRES, a.isNull().not()));
        // In JAVA, not(c) prints as a trailing .not() call on the condition.
        assertEquals("a.isNull().not()", render(JAVA, not(a.isNull())));

        // A parenthesised operand gets no second pair of brackets
        assertEquals("not json_valid(`j`)", render(MYSQL, not(j.isJson())));
        // Oracle's inserting needs no brackets, while PostgreSQL's comparison on tg_op gets them,
        // in version 13 as well.
        assertEquals("not inserting", render(ORACLE, not(inserting())));
        assertEquals("not (tg_op = 'INSERT')", render(POSTGRES, not(inserting())));
        assertEquals("not (tg_op = 'INSERT')", render(POSTGRES_13, not(inserting())));
    }

    @Test
    void notOfABooleanField() {
        Field<Boolean> f = field(name("f"), BOOLEAN);

        // A BOOLEAN field is negated directly in PostgreSQL; Oracle's expected output compares it
        // with 1 and maps back through a CASE.
        assertEquals("not (\"f\")", render(POSTGRES, not(f)));
        // With no ELSE, a null f leaves both WHEN tests unknown and the CASE yields null; f = 1
        // gives 0 and f = 0 gives 1.
        assertEquals("case when not (\"f\" = 1) then 1 when not (not (\"f\" = 1)) then 0 end", render(ORACLE, not(f)));
        assertEquals("not(f)", render(JAVA, not(f)));
    }

    @Test
    void insertingInATrigger() {
        // PostgreSQL tests the trigger's tg_op variable, Oracle uses its inserting keyword, JAVA a
        // call.
        assertEquals("tg_op = 'INSERT'", render(POSTGRES, inserting()));
        assertEquals("inserting", render(ORACLE, inserting()));
        assertEquals("inserting()", render(JAVA, inserting()));
    }

    @Test
    void queryObjectModel() {
        QOM.IsNull isNull = (QOM.IsNull) a.isNull();
        // $arg1 builds a new IsNull over j, and the constructor applied to a rebuilds an equal
        // node.
        assertEquals("\"j\" is null", render(POSTGRES, isNull.$arg1(j)));
        assertEquals(a, isNull.$field());
        assertEquals(isNull, isNull.$constructor().apply(a));
        assertEquals(a.isNull(), isNull);
        // Equality depends on both operand and node kind: another field, or is not null, makes the
        // node unequal.
        assertNotEquals(j.isNull(), isNull);
        assertNotEquals(a.isNotNull(), isNull);

        QOM.Not n = (QOM.Not) not(a.isJson());
        // Replacing the operand of Not keeps the not (...) wrapper around the new condition.
        assertEquals("not (\"j\" is json)", render(POSTGRES, n.$arg1(j.isJson())));
        assertEquals(not(a.isJson()), n);
        assertNotEquals(not(j.isJson()), n);

        QOM.NotField nf = (QOM.NotField) not(field(name("f"), BOOLEAN));
        assertEquals("not (\"g\")", render(POSTGRES, nf.$arg1(field(name("g"), BOOLEAN))));
        // A NotField over g differs from one over f, so equality includes the field.
        assertNotEquals(nf.$arg1(field(name("g"), BOOLEAN)), nf);

        QOM.IsNotJson inj = (QOM.IsNotJson) a.isNotJson();
        assertEquals(j.isNotJson(), inj.$constructor().apply(j));
        assertEquals(((QOM.IsDocument) a.isDocument()).$arg1(j), j.isDocument());

        // The constructor takes no arguments here, and a rebuilt node equals a freshly built one.
        assertEquals(inserting(), ((QOM.Inserting) inserting()).$constructor().apply());

        // Bind values compare by value
        assertEquals(field(name("a"), BOOLEAN).eq(true), field(name("a"), BOOLEAN).eq(true));
        assertNotEquals(field(name("a"), BOOLEAN).eq(true), field(name("a"), BOOLEAN).eq(false));
    }

    @Test
    void inheritedPolicy() {
        Condition c = a.isNotNull();
        // The policy keeps the table and condition it was built with and starts with no inherited
        // entries.
        InheritedPolicy<?> policy = new InheritedPolicy<>(table(name("t")), c);

        assertEquals("\"t\"", render(POSTGRES, policy.table()));
        assertEquals(c, policy.condition());
        assertTrue(policy.inherited().isEmpty());
    }
}
