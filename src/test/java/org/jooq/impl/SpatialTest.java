/*
 * Checks how the spatial functions and predicates built through DSL render as SQL in several
 * dialects, what data types and nullability they report, and how their query object model
 * accessors rebuild them. Each test builds expressions over the geometry fields g and h, renders
 * them with PredicateTest.render for a given dialect, and compares exact strings. The renders
 * helper checks four dialects in one call. The tests share no mutable state, so they can run in
 * any order.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.COCKROACHDB;
import static org.jooq.SQLDialect.DUCKDB;
import static org.jooq.SQLDialect.JAVA;
import static org.jooq.SQLDialect.MARIADB;
import static org.jooq.SQLDialect.MYSQL;
import static org.jooq.SQLDialect.ORACLE;
import static org.jooq.SQLDialect.POSTGRES;
import static org.jooq.SQLDialect.SNOWFLAKE;
import static org.jooq.SQLDialect.SQLSERVER;
import static org.jooq.impl.DSL.*;
import static org.jooq.impl.PredicateTest.render;
import static org.jooq.impl.SQLDataType.DOUBLE;
import static org.jooq.impl.SQLDataType.GEOMETRY;
import static org.jooq.impl.SQLDataType.INTEGER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.jooq.Field;
import org.jooq.Geometry;
import org.jooq.QueryPart;
import org.junit.jupiter.api.Test;

class SpatialTest {

    /**
     * Shared by every test; quoted as "g" in most dialects and as `g` in MySQL and MariaDB.
     */
    final Field<Geometry> g = field(name("g"), GEOMETRY);
    final Field<Geometry> h = field(name("h"), GEOMETRY);

    /**
     * The part rendered in POSTGRES, ORACLE, SQLSERVER and JAVA.
     */
    static void renders(QueryPart part, String postgres, String oracle, String sqlserver, String java) {
        // The four dialects are checked in this order, so the first mismatch stops the call and
        // the later dialects go unchecked.
        assertEquals(postgres, render(POSTGRES, part));
        assertEquals(oracle, render(ORACLE, part));
        assertEquals(sqlserver, render(SQLSERVER, part));
        assertEquals(java, render(JAVA, part));
    }

    @Test
    void predicates() {
        // Oracle is expected to compare the start and end points with an EQUAL mask, and SQL
        // Server's method call to be compared with = 1.
        renders(stIsClosed(g), "st_isclosed(\"g\")",
            "sdo_relate(sdo_lrs.geom_segment_start_pt(\"g\"), sdo_lrs.geom_segment_end_pt(\"g\"), 'mask=EQUAL')",
            "\"g\".STIsClosed() = 1", "stIsClosed(g)");
        renders(stIsEmpty(g), "st_isempty(\"g\")", "(st_geometry(\"g\").st_isempty() = 1)", "\"g\".STIsEmpty() = 1", "stIsEmpty(g)");
        renders(stIsSimple(g), "st_issimple(\"g\")", "st_geometry(\"g\").st_issimple()", "\"g\".STIsSimple() = 1", "stIsSimple(g)");
        renders(stIsValid(g), "st_isvalid(\"g\")", "(\"g\").st_isvalid()", "\"g\".STIsValid() = 1", "stIsValid(g)");
        // A ring is expected as closed and simple; Oracle joins its two emulations with and.
        renders(stIsRing(g), "st_isring(\"g\")",
            "(sdo_relate(sdo_lrs.geom_segment_start_pt(\"g\"), sdo_lrs.geom_segment_end_pt(\"g\"), 'mask=EQUAL') and st_geometry(\"g\").st_issimple())",
            "\"g\".STIsRing() = 1", "stIsRing(g)");
        // MySQL and Snowflake are expected to use the same conjunction, each with its own
        // identifier quoting.
        assertEquals("(st_isclosed(`g`) and st_issimple(`g`))", render(MYSQL, stIsRing(g)));
        assertEquals("(st_isclosed(\"g\") and st_issimple(\"g\"))", render(SNOWFLAKE, stIsRing(g)));

        // Oracle's relation functions are expected to be compared against the string 'TRUE'.
        renders(stOverlaps(g, h), "st_overlaps(\"g\", \"h\")", "(st_overlaps(\"g\", \"h\") = 'TRUE')", "\"g\".STOverlaps(\"h\") = 1", "stOverlaps(g, h)");
        renders(stTouches(g, h), "st_touches(\"g\", \"h\")", "(st_touch(\"g\", \"h\") = 'TRUE')", "\"g\".STTouches(\"h\") = 1", "stTouches(g, h)");
        renders(stWithin(g, h), "st_within(\"g\", \"h\")", "(sdo_inside(\"g\", \"h\") = 'TRUE')", "\"g\".STWithin(\"h\") = 1", "stWithin(g, h)");

        // A function call is parenthesised where it is plain, not where it is emulated
        assertEquals("not st_isclosed(\"g\")", render(POSTGRES, not(stIsClosed(g))));
        // The emulated form gets its own parentheses after not, unlike the plain Postgres call
        // above.
        assertEquals("not (sdo_relate(sdo_lrs.geom_segment_start_pt(\"g\"), sdo_lrs.geom_segment_end_pt(\"g\"), 'mask=EQUAL'))",
            render(ORACLE, not(stIsClosed(g))));
        // The doubled parentheses come from not wrapping a conjunction that is already
        // parenthesised.
        assertEquals("not ((st_isclosed(`g`) and st_issimple(`g`)))", render(MYSQL, not(stIsRing(g))));
    }

    @Test
    void functions() {
        // Oracle length is expected to pass a named tol argument set to null.
        renders(stLength(g), "st_length(\"g\")", "sdo_geom.sdo_length(\"g\", tol => null)", "\"g\".STLength()", "stLength(g)");
        renders(stNumGeometries(g), "st_numgeometries(\"g\")", "sdo_util.getnumelem(\"g\")", "\"g\".STNumGeometries()", "stNumGeometries(g)");
        renders(stNumPoints(g), "st_numpoints(\"g\")", "st_curve(\"g\").st_numpoints()", "\"g\".STNumPoints()", "stNumPoints(g)");
        renders(stSrid(g), "st_srid(\"g\")", "(\"g\").sdo_srid", "\"g\".STSrid", "stSrid(g)");
        renders(stX(g), "st_x(\"g\")", "(\"g\").sdo_point.x", "\"g\".STX", "stX(g)");
        // Postgres, Oracle and SQL Server all expect the same st_perimeter call.
        renders(stPerimeter(g), "st_perimeter(\"g\")", "st_perimeter(\"g\")", "st_perimeter(\"g\")", "stPerimeter(g)");
        renders(stStartPoint(g), "st_startpoint(\"g\")", "sdo_lrs.geom_segment_start_pt(\"g\")", "\"g\".STStartPoint()", "stStartPoint(g)");
        renders(stEndPoint(g), "st_endpoint(\"g\")", "sdo_lrs.geom_segment_end_pt(\"g\")", "\"g\".STEndPoint()", "stEndPoint(g)");
        // Oracle is expected to fetch point N through st_curve and rebuild a geometry from its WKT
        // text.
        renders(stPointN(g, inline(2)), "st_pointn(\"g\", 2)", "sdo_geometry(st_curve(\"g\").st_pointn(2).get_wkt())", "\"g\".STPointN(2)", "stPointN(g, 2)");
        renders(stTransform(g, inline(4326)), "st_transform(\"g\", 4326)", "sdo_cs.transform(\"g\", 4326)", "st_transform(\"g\", 4326)", "stTransform(g, 4326)");

        renders(stUnion(g, h), "st_union(\"g\", \"h\")", "sdo_geom.sdo_union(\"g\", \"h\", tol => null)", "\"g\".STUnion(\"h\")", "stUnion(g, h)");
        // CockroachDB is expected to aggregate st_union over a two-row values table, and isNull
        // applies to that whole scalar subquery.
        assertEquals("(select st_union(\"v\") from (values (\"g\"), (\"h\")) as \"t\" (\"v\")) is null", render(COCKROACHDB, stUnion(g, h).isNull()));

        // Oracle counts all extracted elements and subtracts one, so three elements give 2; nullif
        // turns a count of zero into null rather than -1.
        renders(stNumInteriorRings(g), "st_numinteriorring(\"g\")",
            "(select (nullif(count(*), 0) - 1) from table(sdo_util.extract_all(\"g\")))",
            "\"g\".STNumInteriorRing()", "stNumInteriorRings(g)");
        // DuckDB and MariaDB each spell this function differently from Postgres.
        assertEquals("st_ninteriorrings(\"g\")", render(DUCKDB, stNumInteriorRings(g)));
        assertEquals("st_numinteriorrings(`g`)", render(MARIADB, stNumInteriorRings(g)));
    }

    @Test
    void nullArgumentsAndTypes() {
        // Null arguments render as the null literal instead of failing.
        assertEquals("st_pointn(null, null)", render(POSTGRES, stPointN(null, null)));
        assertEquals("st_isclosed(null)", render(POSTGRES, stIsClosed(null)));
        assertEquals("stX(null)", render(JAVA, stX(null)));

        Field<Geometry> notNull = field(name("n"), GEOMETRY.nullable(false));
        // Length reports DOUBLE and SRID reports INTEGER, whatever the argument type.
        assertEquals(DOUBLE, stLength(g).getDataType());
        assertEquals(INTEGER, stSrid(g).getDataType());
        assertFalse(stStartPoint(notNull).getDataType().nullable());
        // Point N stays nullable even when both of its arguments are not null.
        assertTrue(stPointN(notNull, inline(1)).getDataType().nullable());
        assertFalse(stTransform(notNull, field(name("s"), INTEGER.nullable(false))).getDataType().nullable());
        // Union is not null only when both arguments are not null; a null argument counts as
        // nullable.
        assertFalse(stUnion(notNull, notNull).getDataType().nullable());
        assertTrue(stUnion(notNull, g).getDataType().nullable());
        assertTrue(stUnion(notNull, null).getDataType().nullable());
    }

    @Test
    void queryObjectModel() {
        // $arg1 returns a changed copy: the next line still sees g as the first argument of union.
        QOM.StUnion<Geometry> union = (QOM.StUnion<Geometry>) stUnion(g, h);
        assertEquals("st_union(\"h\", \"h\")", render(POSTGRES, union.$arg1(h)));
        assertEquals("st_union(\"g\", \"g\")", render(POSTGRES, union.$arg2(g)));
        // The constructor rebuilds an equal object from the same arguments; swapping them breaks
        // equality.
        assertEquals(union, union.$constructor().apply(g, h));
        assertNotEquals(stUnion(h, g), union);

        QOM.StPointN<Geometry> pointN = (QOM.StPointN<Geometry>) stPointN(g, inline(2));
        // $position exposes the second argument, which $arg2 replaces.
        assertEquals(inline(2), pointN.$position());
        assertEquals(pointN, stPointN(g, inline(2)));
        assertNotEquals(pointN.$arg2(inline(3)), pointN);

        QOM.StIsClosed closed = (QOM.StIsClosed) stIsClosed(g);
        // $value is the predicate's argument after replacement.
        assertEquals(h, closed.$arg1(h).$value());
        assertEquals(closed, closed.$constructor().apply(g));
        assertNotEquals(stIsClosed(h), closed);

        QOM.StEndPoint<Geometry> end = (QOM.StEndPoint<Geometry>) stEndPoint(g);
        // A copy with a replaced argument equals a fresh call; start and end point differ even
        // over the same argument.
        assertEquals(stEndPoint(h), end.$arg1(h));
        assertNotEquals(stStartPoint(g), end);
    }
}
