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
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.jooq.Field;
import org.jooq.QuantifiedSelect;
import org.jooq.Record1;
import org.jooq.Select;
import org.junit.jupiter.api.Test;

class QuantifiedTest {

    final Field<Object>                a = field(name("a"));
    final Select<Record1<Object>>      b = select(field(name("b"))).from(table(name("t")));
    final Select<Record1<Object>>      c = select(field(name("c"))).from(table(name("t")));

    @SuppressWarnings({ "rawtypes", "unchecked" })
    static QuantifiedSelect<Record1<byte[]>> binary(QuantifiedSelect<?> select) {
        return (QuantifiedSelect) select;
    }

    @Test
    void greaterThanQuantified() {
        assertEquals("\"a\" > any (select \"b\" from \"t\")", render(POSTGRES, a.gt(any(b))));
        assertEquals("\"a\" > all (select \"b\" from \"t\")", render(POSTGRES, a.gt(all(b))));
        assertEquals("a.gt(any (select b from t))", render(JAVA, a.gt(any(b))));
        assertEquals("null > any (select \"b\" from \"t\")", render(POSTGRES, new GtQuantified<>(null, any(b))));
        assertEquals("\"a\" > any (select null)", render(POSTGRES, new GtQuantified<>(a, null)));
    }

    @Test
    void notBinaryLikeQuantified() {
        assertEquals("\"a\" not like any (select \"b\" from \"t\")", render(POSTGRES, a.notBinaryLike(binary(any(b)))));
        assertEquals("a.notBinaryLike(all (select b from t))", render(JAVA, a.notBinaryLike(binary(all(b)))));
        assertEquals("null not like any (select \"b\" from \"t\")", render(POSTGRES, new NotBinaryLikeQuantified(null, binary(any(b)))));
    }

    @Test
    void queryObjectModel() {
        QOM.GtQuantified<Object> gt = (QOM.GtQuantified<Object>) a.gt(any(b));
        assertEquals("\"b\" > any (select \"b\" from \"t\")", render(POSTGRES, gt.$arg1(field(name("b")))));
        assertEquals("\"a\" > all (select \"c\" from \"t\")", render(POSTGRES, gt.$arg2(all(c))));
        assertEquals(gt, gt.$constructor().apply(a, any(b)));
        assertNotEquals(a.gt(all(b)), gt);

        QOM.NotBinaryLikeQuantified like = (QOM.NotBinaryLikeQuantified) a.notBinaryLike(binary(any(b)));
        assertEquals(any(b), like.$pattern());
        assertEquals("\"a\" not like any (select \"c\" from \"t\")", render(POSTGRES, like.$arg2(binary(any(c)))));
        assertEquals(field(name("c")).notBinaryLike(binary(any(b))), like.$arg1(field(name("c"))));
        assertEquals(like, like.$constructor().apply(a, binary(any(b))));
        assertNotEquals(a.notBinaryLike(binary(any(c))), like);
    }
}
