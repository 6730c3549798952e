/*
 * Checks INSERT ... RETURNING rendering in PostgreSQL and its query object model: reading and
 * replacing the returning list and the wrapped insert, traversal order and count, and that
 * replacement builds new objects without altering the original.
 */
package org.jooq.impl;

import static java.util.Arrays.asList;
import static org.jooq.SQLDialect.POSTGRES;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.inline;
import static org.jooq.impl.DSL.insertInto;
import static org.jooq.impl.DSL.name;
import static org.jooq.impl.DSL.table;
import static org.jooq.impl.PredicateTest.render;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.jooq.Field;
import org.jooq.InsertResultStep;
import org.jooq.QueryPart;
import org.jooq.Record;
import org.jooq.Traverser;
import org.junit.jupiter.api.Test;

class InsertReturningTest {

    final Field<Object> a  = field(name("a"));
    final Field<Object> b  = field(name("b"));
    final Field<Object> id = field(name("id"));

    @Test
    void insertReturning() {
        // The plain values 1 and 2 become bind values and render as ?, while inline values render
        // as literals, with strings single-quoted.
        InsertResultStep<Record> q = insertInto(table(name("t")), a, b).values(1, 2).returning(id);
        assertEquals("insert into \"t\" (\"a\", \"b\") values (?, ?) returning \"id\"", render(POSTGRES, q));
        assertEquals("insert into \"t\" (\"a\", \"b\") values (1, 'x') returning \"id\", \"a\"",
            render(POSTGRES, insertInto(table(name("t")), a, b).values(inline(1), inline("x")).returning(id, a)));

        // The cast requires the builder's result to implement the model interface directly.
        QOM.InsertReturning<?> r = (QOM.InsertReturning<?>) q;
        assertEquals(asList(id), r.$returning());
        // The expectation requires $insert() to render the same full statement, returning clause
        // included, as the query itself.
        assertEquals(render(POSTGRES, q), render(POSTGRES, r.$insert()));

        // $returning(list) yields a node with the new list; the next assertion shows q still
        // renders its original returning "id".
        assertEquals("insert into \"t\" (\"a\", \"b\") values (?, ?) returning \"a\", \"b\"", render(POSTGRES, r.$returning(asList(a, b))));
        assertEquals("insert into \"t\" (\"a\", \"b\") values (?, ?) returning \"id\"", render(POSTGRES, q));

        QOM.Insert<?> other = ((QOM.InsertReturning<?>) insertInto(table(name("u")), a).values(3).returning(a)).$insert();
        // Swapping in another insert keeps r's returning list, so the result targets "u" yet still
        // returns "id" rather than "a".
        assertEquals("insert into \"u\" (\"a\") values (?) returning \"id\"", render(POSTGRES, r.$insert(other)));
    }

    @Test
    void traverseAndReplace() {
        InsertResultStep<Record> q = insertInto(table(name("t")), a).values(1).returning(id, b);

        // The count folds from 0, adding one per visited part, so 4 means the query, one other
        // part and the two returned fields.
        assertEquals(4, q.$traverse(new Traverser<Integer, Integer>(() -> 0, (n, p) -> n + 1, n -> n)));
        List<QueryPart> parts = q.$traverse(new Traverser<List<QueryPart>, List<QueryPart>>(ArrayList::new, (l, p) -> { l.add(p); return l; }, l -> l));
        assertSame(q, parts.get(0));
        // Parts arrive in visiting order: the query first, then id and b in positions 2 and 3.
        assertEquals(asList(id, b), parts.subList(2, 4));

        // Replacing id yields a new statement; the next assertion requires q to still render
        // returning "id".
        QueryPart replaced = q.$replace(p -> p.equals(id) ? field(name("x")) : p);
        assertEquals("insert into \"t\" (\"a\") values (?) returning \"x\", \"b\"", render(POSTGRES, replaced));
        assertEquals("insert into \"t\" (\"a\") values (?) returning \"id\", \"b\"", render(POSTGRES, q));
        // The expectation requires q itself, not an equal copy, when mapping a to b.
        assertSame(q, q.$replace(p -> p.equals(a) ? b : p));
    }
}
