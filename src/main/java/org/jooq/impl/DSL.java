/*
 * Most factory methods return a new implementation object that wraps their arguments;
 * nullStatement instead always returns one shared instance. Fields, conditions and statements
 * built here nest inside each other, and DSL.using gives a dialect-specific DefaultDSLContext that
 * renders such a tree to SQL.
 */
package org.jooq.impl;

import static org.jooq.impl.Keywords.K_ALL;
import static org.jooq.impl.Keywords.K_ANY;
import static org.jooq.impl.Names.N_COALESCE;
import static org.jooq.impl.Names.N_JSON_ARRAY;
import static org.jooq.impl.Names.N_JSON_ARRAYAGG;
import static org.jooq.impl.Names.N_NULLIF;
import static org.jooq.impl.SQLDataType.INTEGER;
import static org.jooq.impl.SQLDataType.OTHER;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Geometry;
import org.jooq.IfThenStep;
import org.jooq.InsertValuesStep;
import org.jooq.Name;
import org.jooq.ParamMode;
import org.jooq.Parameter;
import org.jooq.Pro;
import org.jooq.QuantifiedSelect;
import org.jooq.QueryPart;
import org.jooq.Record;
import org.jooq.Record1;
import org.jooq.Row;
import org.jooq.SQLDialect;
import org.jooq.Select;
import org.jooq.Spatial;
import org.jooq.Statement;
import org.jooq.Table;
import org.jooq.Variable;

/**
 * The factory of every query part, and of the contexts that render them.
 */
public final class DSL {

    private DSL() {}

    public static DSLContext using(SQLDialect dialect) {
        // Each call constructs a new DefaultDSLContext; no instance is kept in this class.
        return new DefaultDSLContext(dialect);
    }

    // -------------------------------------------------------------------------
    // Names, fields, values
    // -------------------------------------------------------------------------

    /**
     * A quoted name.
     */
    public static Name name(String name) {
        // true marks the name as quoted; unquotedName passes false for the same string.
        return new NameImpl(name, true);
    }

    /**
     * A name that renders bare.
     */
    public static Name unquotedName(String name) {
        return new NameImpl(name, false);
    }

    public static Field<Object> field(Name name) {
        // Delegates with OTHER as the type, the same type that inline and jsonArray use.
        return field(name, OTHER);
    }

    public static <T> Field<T> field(Name name, DataType<T> type) {
        return new FieldImpl<>(name, type);
    }

    /**
     * A field in plain SQL: each <code>{n}</code> renders <code>parts[n]</code>.
     */
    public static <T> Field<T> field(String sql, DataType<T> type, QueryPart... parts) {
        return new SQLField<>(sql, type, parts);
    }

    public static Field<Boolean> field(Condition condition) {
        // The condition is kept as it is; the dialect chooses how it renders each time the field
        // is visited.
        return new ConditionAsField(condition);
    }

    /**
     * A scalar subquery.
     */
    @SuppressWarnings("unchecked")
    public static <T> Field<T> field(Select<? extends Record1<T>> select) {
        // The data type comes from the select's single field, so select must be a SelectImpl, and
        // any other Select implementation throws ClassCastException at the cast. The template
        // wraps the subquery in parentheses.
        return field("({0})", (DataType<T>) ((SelectImpl<?>) select).field.getDataType(), select);
    }

    /**
     * A literal.
     */
    @SuppressWarnings("unchecked")
    public static <T> Field<T> inline(T value) {
        // Every literal made here gets OTHER whatever the value's class, whereas one and zero
        // carry INTEGER.
        return new Val<>(value, (DataType<T>) OTHER, true);
    }

    public static Field<Integer> one() {
        return new Val<>(1, INTEGER, true);
    }

    public static Field<Integer> zero() {
        return new Val<>(0, INTEGER, true);
    }

    public static <T> Field<T> function(Name name, DataType<T> type, Field<?>... arguments) {
        return new FunctionImpl<>(name, type, arguments);
    }

    public static Field<Integer> count() {
        // Plain SQL with no parts and no placeholders, typed INTEGER.
        return field("count(*)", INTEGER);
    }

    public static <T> Field<T> coalesce(Field<T> value, Field<?>... values) {
        // Arguments keep call order with value first: coalesce(a, b, c) passes [a, b, c], and the
        // result takes a's data type. With no further values the function has a single argument.
        List<Field<?>> arguments = new ArrayList<>();
        arguments.add(value);
        arguments.addAll(Arrays.asList(values));
        return function(N_COALESCE, value.getDataType(), arguments.toArray(new Field<?>[0]));
    }

    public static Field<Object> jsonArrayAgg(Field<?> value) {
        // Typed OTHER, like jsonArray, whose function call takes no arguments.
        return function(N_JSON_ARRAYAGG, OTHER, value);
    }

    public static Field<Object> jsonArray() {
        return function(N_JSON_ARRAY, OTHER);
    }

    public static <T> Field<T> nullif(Field<T> value, Field<T> other) {
        // The result type is value's, since NULLIF returns its first argument or NULL.
        return function(N_NULLIF, value.getDataType(), value, other);
    }

    // -------------------------------------------------------------------------
    // Conditions
    // -------------------------------------------------------------------------

    /**
     * A condition in plain SQL: each <code>{n}</code> renders <code>parts[n]</code>.
     */
    public static Condition condition(String sql, QueryPart... parts) {
        // Placeholders index parts from zero; AbstractCondition.and and AbstractField.eq build
        // their conditions through this same factory.
        return new SQLCondition(sql, parts);
    }

    public static Condition condition(Field<Boolean> field) {
        return new FieldCondition(field);
    }

    public static Condition not(Condition condition) {
        // Delegates to the condition itself; for conditions that extend AbstractCondition this
        // wraps the condition in Not.
        return condition.not();
    }

    public static Field<Boolean> not(Field<Boolean> field) {
        // Negates a boolean field while keeping it a field rather than a condition.
        return new NotField(field);
    }

    public static Condition falseCondition() {
        // Builds a new plain SQL condition on each call; 1 = 0 holds for no row.
        return condition("1 = 0");
    }

    /**
     * Inside a trigger: whether an INSERT fired it.
     */
    @Pro
    public static Condition inserting() {
        return new Inserting();
    }

    // -------------------------------------------------------------------------
    // Queries, tables, rows
    // -------------------------------------------------------------------------

    public static <T> Select<Record1<T>> select(Field<T> field) {
        // A one-column select; field(Select) later reads this column's data type back.
        return new SelectImpl<>(field);
    }

    public static <R extends Record> QuantifiedSelect<R> any(Select<R> select) {
        // ANY and ALL differ only in the keyword passed to QuantifiedSelectImpl.
        return new QuantifiedSelectImpl<>(K_ANY, select);
    }

    public static <R extends Record> QuantifiedSelect<R> all(Select<R> select) {
        return new QuantifiedSelectImpl<>(K_ALL, select);
    }

    public static Table<Record> table(Name name) {
        // A named table, with rows and the third argument null; values passes only rows, so each
        // TableImpl built here gets exactly one of a name or rows.
        return new TableImpl<>(name, null, null);
    }

    public static Table<Record> values(Row... rows) {
        return new TableImpl<>(null, rows, null);
    }

    public static Row row(Field<?>... fields) {
        return new RowImpl(fields);
    }

    // -------------------------------------------------------------------------
    // Spatial functions and predicates
    // -------------------------------------------------------------------------

    @Pro
    public static Condition stIsClosed(Field<? extends Spatial> value) {
        // Each spatial factory only wraps its arguments in a class of its own. All of them accept
        // any Spatial field except stNumInteriorRings and stX, which require Geometry.
        return new StIsClosed(value);
    }

    @Pro
    public static Condition stIsEmpty(Field<? extends Spatial> value) {
        return new StIsEmpty(value);
    }

    @Pro
    public static Condition stIsRing(Field<? extends Spatial> value) {
        return new StIsRing(value);
    }

    @Pro
    public static Condition stIsSimple(Field<? extends Spatial> value) {
        return new StIsSimple(value);
    }

    @Pro
    public static Condition stIsValid(Field<? extends Spatial> value) {
        return new StIsValid(value);
    }

    @Pro
    public static Field<Double> stLength(Field<? extends Spatial> value) {
        return new StLength(value);
    }

    @Pro
    public static Field<Integer> stNumGeometries(Field<? extends Spatial> value) {
        return new StNumGeometries(value);
    }

    @Pro
    public static Field<Integer> stNumPoints(Field<? extends Spatial> value) {
        return new StNumPoints(value);
    }

    @Pro
    public static Field<Integer> stSrid(Field<? extends Spatial> value) {
        return new StSrid(value);
    }

    @Pro
    public static Field<Integer> stNumInteriorRings(Field<Geometry> value) {
        return new StNumInteriorRings(value);
    }

    @Pro
    public static Field<Double> stX(Field<Geometry> value) {
        return new StX(value);
    }

    @Pro
    public static <T extends Spatial> Field<Double> stPerimeter(Field<T> value) {
        // T carries through, so a result or second argument has the same spatial type as the first
        // argument.
        return new StPerimeter<>(value);
    }

    @Pro
    public static <T extends Spatial> Field<T> stStartPoint(Field<T> value) {
        return new StStartPoint<>(value);
    }

    @Pro
    public static <T extends Spatial> Field<T> stEndPoint(Field<T> value) {
        return new StEndPoint<>(value);
    }

    @Pro
    public static <T extends Spatial> Condition stOverlaps(Field<T> arg1, Field<T> arg2) {
        return new StOverlaps<>(arg1, arg2);
    }

    @Pro
    public static <T extends Spatial> Condition stTouches(Field<T> arg1, Field<T> arg2) {
        return new StTouches<>(arg1, arg2);
    }

    @Pro
    public static <T extends Spatial> Condition stWithin(Field<T> arg1, Field<T> arg2) {
        return new StWithin<>(arg1, arg2);
    }

    @Pro
    public static <T extends Spatial> Field<T> stUnion(Field<T> arg1, Field<T> arg2) {
        return new StUnion<>(arg1, arg2);
    }

    @Pro
    public static <T extends Spatial> Field<T> stPointN(Field<T> value, Field<? extends Number> position) {
        return new StPointN<>(value, position);
    }

    @Pro
    public static <T extends Spatial> Field<T> stTransform(Field<T> value, Field<? extends Number> srid) {
        return new StTransform<>(value, srid);
    }

    // -------------------------------------------------------------------------
    // Procedural statements and routine parameters
    // -------------------------------------------------------------------------

    /**
     * The statement that does nothing.
     */
    public static Statement nullStatement() {
        // Returns one shared instance on every call; BlockImpl recognises it by its class when it
        // decides on semicolons.
        return NullStatement.INSTANCE;
    }

    @Pro
    public static IfThenStep if_(Condition condition) {
        // IfImpl is the THEN step; the example chains then(p.set(1)).else_(nullStatement()) onto
        // it.
        return new IfImpl(condition);
    }

    /**
     * A block of statements wrapped in BEGIN … END.
     */
    public static Statement begin(Statement... statements) {
        // Arrays.asList gives a fixed-size view of the varargs array, and BlockImpl copies it, so
        // later writes to the array do not reach the block.
        return begin(Arrays.asList(statements));
    }

    /**
     * A block of statements wrapped in BEGIN … END.
     */
    public static Statement begin(Collection<? extends Statement> statements) {
        return new BlockImpl(statements, true);
    }

    /**
     * Statements one after the other, not wrapped.
     */
    public static Statement statements(Collection<? extends Statement> statements) {
        // With false, BlockImpl writes no BEGIN, END or braces in any dialect, H2 included.
        return new BlockImpl(statements, false);
    }

    public static <T> Parameter<T> in(Name name, DataType<T> type) {
        // in, out and inOut differ only in the ParamMode passed to ParameterImpl.
        return new ParameterImpl<>(ParamMode.IN, name, type);
    }

    public static <T> Parameter<T> out(Name name, DataType<T> type) {
        return new ParameterImpl<>(ParamMode.OUT, name, type);
    }

    public static <T> Parameter<T> inOut(Name name, DataType<T> type) {
        return new ParameterImpl<>(ParamMode.INOUT, name, type);
    }

    public static <T> Variable<T> variable(Name name, DataType<T> type) {
        return new VariableImpl<>(name, type);
    }

    // -------------------------------------------------------------------------
    // DML
    // -------------------------------------------------------------------------

    public static <R extends Record> InsertValuesStep<R> insertInto(Table<R> table, Field<?>... columns) {
        // Columns are kept as a fixed-size list view of the varargs array; with no columns the
        // list is empty.
        return new InsertQueryImpl<>(table, Arrays.asList(columns));
    }
}
