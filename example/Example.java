/*
 * Builds five query parts from an integer field a and an INOUT parameter p: an IS NULL test, a
 * closed-geometry test, an IF statement that assigns p, a greater-than-ANY subquery comparison,
 * and an INSERT with RETURNING. Each part is rendered for POSTGRES and for SQLSERVER and printed
 * with its dialect.
 */
import static org.jooq.impl.DSL.any;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.if_;
import static org.jooq.impl.DSL.inOut;
import static org.jooq.impl.DSL.insertInto;
import static org.jooq.impl.DSL.name;
import static org.jooq.impl.DSL.nullStatement;
import static org.jooq.impl.DSL.select;
import static org.jooq.impl.DSL.stIsClosed;
import static org.jooq.impl.DSL.table;
import static org.jooq.impl.DSL.unquotedName;
import static org.jooq.impl.SQLDataType.GEOMETRY;
import static org.jooq.impl.SQLDataType.INTEGER;

import org.jooq.Field;
import org.jooq.Parameter;
import org.jooq.QueryPart;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;

/**
 * Builds one part of each kind and prints its SQL for POSTGRES and SQLSERVER.
 */
public class Example {

    public static void main(String[] args) {
        Field<Integer> a = field(name("a"), INTEGER);
        Parameter<Integer> p = inOut(unquotedName("p"), INTEGER);

        QueryPart[] parts = {
            a.isNull(),
            stIsClosed(field(name("g"), GEOMETRY)),
            if_(a.isNull()).then(p.set(1)).else_(nullStatement()),
            a.gt(any(select(field(name("b"), INTEGER)).from(table(name("t"))))),
            insertInto(table(name("t")), a).values(1).returning(a)
        };

        // Parts form the outer loop, so both renderings of one part print together, giving ten
        // lines; DSL.using builds a new context for every rendering.
        for (QueryPart part : parts)
            for (SQLDialect dialect : new SQLDialect[] { SQLDialect.POSTGRES, SQLDialect.SQLSERVER })
                System.out.println(dialect + ": " + DSL.using(dialect).render(part));
    }
}
