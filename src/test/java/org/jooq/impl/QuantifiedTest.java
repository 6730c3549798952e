/*
 * Pins rendering of comparisons and binary NOT LIKE against ANY or ALL subqueries in PostgreSQL
 * and the JAVA family, including null operands and null subqueries, and checks that the model's
 * accessors, replacements and equality depend on both arguments.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.JAVA;
import static org.jooq.SQLDialect.POSTGRES;
import static org.jooq.impl.DSL.all;
import static org.jooq.impl.DSL.any;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.name;
import static org.jooq.impl.DSL.select;
import static org.jooq.impl.DSL.table;
import static org.jooq.impl.PredicateTest.render;
import static org.jooq.impl.SQLDataType.VARBINARY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Select;
import org.junit.jupiter.api.Test;

class QuantifiedTest {

    final Field<Object>                a = field(name("a"));
    /**
     * Two subqueries over the same table that differ only in the selected column, so a swapped
     * subquery shows in the output.
     */
    final Select<Record1<Object>>      b = select(field(name("b"))).from(table(name("t")));
    final Select<Record1<Object>>      c = select(field(name("c"))).from(table(name("t")));
    final Field<byte[]>                data = field(name("data"), VARBINARY);
    final Select<Record1<byte[]>>      patterns = select(field(name("pattern"), VARBINARY)).from(table(name("rules")));
    final Select<Record1<byte[]>>      others = select(field(name("other"), VARBINARY)).from(table(name("rules")));

    @Test
    void greaterThanQuantified() {
        // The quantifier keyword precedes the parenthesised subquery.
        assertEquals("\"a\" > any (select \"b\" from \"t\")", render(POSTGRES, a.gt(any(b))));
        assertEquals("\"a\" > all (select \"b\" from \"t\")", render(POSTGRES, a.gt(all(b))));
        // In JAVA the subquery prints as select(b).from(t) inside any(...) or all(...), with names
        // unquoted.
        assertEquals("a.gt(any(select(b).from(t)))", render(JAVA, a.gt(any(b))));
        assertEquals("a.gt(all(select(b).from(t)))", render(JAVA, a.gt(all(b))));
        // An INTO list renders between the select and from calls, variables comma-joined.
        assertEquals("select(b).into(v, w).from(t)", render(JAVA, select(field(name("b"))).into(field(name("v")), field(name("w"))).from(table(name("t")))));
        // A null field operand renders as an inline null.
        assertEquals("null > any (select \"b\" from \"t\")", render(POSTGRES, new GtQuantified<>(null, any(b))));
        // A null quantified select becomes any (select null).
        assertEquals("\"a\" > any (select null)", render(POSTGRES, new GtQuantified<>(a, null)));
    }

    @Test
    void notBinaryLikeQuantified() {
        // PostgreSQL renders the binary variant with the ordinary not like keywords.
        assertEquals("\"data\" not like any (select \"pattern\" from \"rules\")", render(POSTGRES, data.notBinaryLike(any(patterns))));
        assertEquals("data.notBinaryLike(any(select(pattern).from(rules)))", render(JAVA, data.notBinaryLike(any(patterns))));
        // $arg1(null) goes through the same null substitution, giving a null left operand.
        assertEquals("null not like any (select \"pattern\" from \"rules\")", render(POSTGRES, ((QOM.NotBinaryLikeQuantified) data.notBinaryLike(any(patterns))).$arg1(null)));
    }

    @Test
    void queryObjectModel() {
        QOM.GtQuantified<Object> gt = (QOM.GtQuantified<Object>) a.gt(any(b));
        // $arg1 and $arg2 each swap one side and leave the other as built.
        assertEquals("\"b\" > any (select \"b\" from \"t\")", render(POSTGRES, gt.$arg1(field(name("b")))));
        assertEquals("\"a\" > all (select \"c\" from \"t\")", render(POSTGRES, gt.$arg2(all(c))));
        assertEquals(gt, gt.$constructor().apply(a, any(b)));
        // Changing ANY to ALL makes the comparison unequal.
        assertNotEquals(a.gt(all(b)), gt);

        QOM.NotBinaryLikeQuantified like = (QOM.NotBinaryLikeQuantified) data.notBinaryLike(any(patterns));
        // $pattern() returns the quantified subquery, equal to a freshly built any over the same
        // select.
        assertEquals(any(patterns), like.$pattern());
        assertEquals("\"data\" not like any (select \"other\" from \"rules\")", render(POSTGRES, like.$arg2(any(others))));
        // Replacing the left field gives a node equal to one built directly on c.
        assertEquals(field(name("c")).notBinaryLike(any(patterns)), like.$arg1(field(name("c"))));
        assertEquals(like, like.$constructor().apply(data, any(patterns)));
        // A different pattern subquery makes the node unequal.
        assertNotEquals(data.notBinaryLike(any(others)), like);
    }
}
