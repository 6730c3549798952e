/*
 * Defines how query parts are read and replaced. Each part type is an interface with a UOperatorN
 * shape: $argN() reads an argument, $argN(newValue) yields a part with that argument swapped, and
 * $constructor() offers the same construction as a function. Named accessors such as $field() or
 * $value() only forward to $argN(). The static traverse and replace helpers walk the arguments
 * generically. traverse folds parts through a Traverser, and replace rebuilds a part only when an
 * argument changed, comparing by identity.
 */
package org.jooq.impl;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Function0;
import org.jooq.Function1;
import org.jooq.Function2;
import org.jooq.Geometry;
import org.jooq.QuantifiedSelect;
import org.jooq.QueryPart;
import org.jooq.Record;
import org.jooq.Record1;
import org.jooq.Replacer;
import org.jooq.SelectFieldOrAsterisk;
import org.jooq.Spatial;
import org.jooq.Statement;
import org.jooq.Traverser;

/**
 * The query object model: the interfaces through which a part's arguments are read and replaced.
 */
public final class QOM {

    private QOM() {}

    /**
     * An operator without arguments.
     */
    public interface UOperator0<R> {

        Function0<? extends R> $constructor();
    }

    /**
     * An operator with one argument; <code>$arg1(newValue)</code> builds a new part.
     */
    public interface UOperator1<Q1, R> {

        Q1 $arg1();

        R $arg1(Q1 newValue);

        Function1<? super Q1, ? extends R> $constructor();
    }

    /**
     * An operator with two arguments; <code>$argN(newValue)</code> builds a new part.
     */
    public interface UOperator2<Q1, Q2, R> {

        Q1 $arg1();

        Q2 $arg2();

        R $arg1(Q1 newValue);

        R $arg2(Q2 newValue);

        /**
         * This Function2 has the shape replace expects as its constructor, so a two-argument part
         * can pass $constructor() there along with $arg1() and $arg2().
         */
        Function2<? super Q1, ? super Q2, ? extends R> $constructor();
    }

    /**
     * A part that exists only to be rendered, not to be read as a model.
     */
    public interface UTransient {}

    /**
     * A part without arguments to read.
     */
    public interface UEmpty {}

    /**
     * The named accessors in these condition interfaces add no behaviour of their own: $field()
     * returns exactly $arg1(), so overriding $arg1 changes both.
     */
    public interface IsNull extends Condition, UOperator1<Field<?>, IsNull> {
        default Field<?> $field() {
            return $arg1();
        }
    }

    public interface IsNotNull extends Condition, UOperator1<Field<?>, IsNotNull> {
        default Field<?> $field() {
            return $arg1();
        }
    }

    public interface IsDocument extends Condition, UOperator1<Field<?>, IsDocument> {
        default Field<?> $field() {
            return $arg1();
        }
    }

    public interface IsNotDocument extends Condition, UOperator1<Field<?>, IsNotDocument> {
        default Field<?> $field() {
            return $arg1();
        }
    }

    public interface IsJson extends Condition, UOperator1<Field<?>, IsJson> {
        default Field<?> $field() {
            return $arg1();
        }
    }

    public interface IsNotJson extends Condition, UOperator1<Field<?>, IsNotJson> {
        default Field<?> $field() {
            return $arg1();
        }
    }

    public interface Not extends Condition, UOperator1<Condition, Not> {
        default Condition $condition() {
            return $arg1();
        }
    }

    /**
     * Unlike Not, whose argument is a Condition, NotField negates a boolean field and is itself a
     * Field<Boolean>.
     */
    public interface NotField extends Field<Boolean>, UOperator1<Field<Boolean>, NotField> {
        default Field<Boolean> $field() {
            return $arg1();
        }
    }

    /**
     * Inserting has no argument at all, so it extends UOperator0 and offers only $constructor().
     */
    public interface Inserting extends Condition, UOperator0<Inserting> {}

    /**
     * The spatial predicates and measures below accept any Field whose type extends Spatial, and
     * $value() forwards to $arg1().
     */
    public interface StIsClosed extends Condition, UOperator1<Field<? extends Spatial>, StIsClosed> {
        default Field<? extends Spatial> $value() {
            return $arg1();
        }
    }

    public interface StIsEmpty extends Condition, UOperator1<Field<? extends Spatial>, StIsEmpty> {
        default Field<? extends Spatial> $value() {
            return $arg1();
        }
    }

    public interface StIsRing extends Condition, UOperator1<Field<? extends Spatial>, StIsRing> {
        default Field<? extends Spatial> $value() {
            return $arg1();
        }
    }

    public interface StIsSimple extends Condition, UOperator1<Field<? extends Spatial>, StIsSimple> {
        default Field<? extends Spatial> $value() {
            return $arg1();
        }
    }

    public interface StIsValid extends Condition, UOperator1<Field<? extends Spatial>, StIsValid> {
        default Field<? extends Spatial> $value() {
            return $arg1();
        }
    }

    public interface StLength extends Field<Double>, UOperator1<Field<? extends Spatial>, StLength> {
        default Field<? extends Spatial> $value() {
            return $arg1();
        }
    }

    public interface StNumGeometries extends Field<Integer>, UOperator1<Field<? extends Spatial>, StNumGeometries> {
        default Field<? extends Spatial> $value() {
            return $arg1();
        }
    }

    public interface StNumPoints extends Field<Integer>, UOperator1<Field<? extends Spatial>, StNumPoints> {
        default Field<? extends Spatial> $value() {
            return $arg1();
        }
    }

    public interface StSrid extends Field<Integer>, UOperator1<Field<? extends Spatial>, StSrid> {
        default Field<? extends Spatial> $value() {
            return $arg1();
        }
    }

    /**
     * These two accept only Field<Geometry>, a narrower bound than the Spatial bound used above.
     */
    public interface StNumInteriorRings extends Field<Integer>, UOperator1<Field<Geometry>, StNumInteriorRings> {
        default Field<Geometry> $value() {
            return $arg1();
        }
    }

    public interface StX extends Field<Double>, UOperator1<Field<Geometry>, StX> {
        default Field<Geometry> $value() {
            return $arg1();
        }
    }

    /**
     * With T as a type parameter, the start point and end point results keep the argument's
     * spatial type, while StPerimeter always yields a Double.
     */
    public interface StPerimeter<T extends Spatial> extends Field<Double>, UOperator1<Field<T>, StPerimeter<T>> {
        default Field<T> $value() {
            return $arg1();
        }
    }

    public interface StStartPoint<T extends Spatial> extends Field<T>, UOperator1<Field<T>, StStartPoint<T>> {
        default Field<T> $value() {
            return $arg1();
        }
    }

    public interface StEndPoint<T extends Spatial> extends Field<T>, UOperator1<Field<T>, StEndPoint<T>> {
        default Field<T> $value() {
            return $arg1();
        }
    }

    /**
     * These two-argument forms name no accessors. Both operands have the same spatial type T and
     * are read as $arg1() and $arg2().
     */
    public interface StOverlaps<T extends Spatial> extends Condition, UOperator2<Field<T>, Field<T>, StOverlaps<T>> {}

    public interface StTouches<T extends Spatial> extends Condition, UOperator2<Field<T>, Field<T>, StTouches<T>> {}

    public interface StWithin<T extends Spatial> extends Condition, UOperator2<Field<T>, Field<T>, StWithin<T>> {}

    public interface StUnion<T extends Spatial> extends Field<T>, UOperator2<Field<T>, Field<T>, StUnion<T>> {}

    /**
     * The second argument is any numeric field, read as $position().
     */
    public interface StPointN<T extends Spatial> extends Field<T>, UOperator2<Field<T>, Field<? extends Number>, StPointN<T>> {
        default Field<T> $value() {
            return $arg1();
        }

        default Field<? extends Number> $position() {
            return $arg2();
        }
    }

    public interface StTransform<T extends Spatial> extends Field<T>, UOperator2<Field<T>, Field<? extends Number>, StTransform<T>> {
        default Field<T> $value() {
            return $arg1();
        }

        default Field<? extends Number> $srid() {
            return $arg2();
        }
    }

    public interface NullStatement extends Statement {}

    /**
     * An IF statement: its (condition, body) branches, and its ELSE body or null.
     */
    public interface If extends Statement, UOperator2<UnmodifiableList<? extends Tuple2<Condition, Statement>>, Statement, If> {
        default UnmodifiableList<? extends Tuple2<Condition, Statement>> $if() {
            return $arg1();
        }

        default Statement $else() {
            return $arg2();
        }
    }

    public interface Tuple2<Q1, Q2> {

        Q1 $1();

        Q2 $2();
    }

    /**
     * A list that cannot be changed.
     */
    public interface UnmodifiableList<Q> extends List<Q> {}

    /**
     * A view of the list that cannot change it.
     */
    public static <Q> UnmodifiableList<Q> unmodifiable(List<Q> list) {
        // The list is wrapped, not copied, so later changes to the underlying list show through
        // the view.
        return new Unmodifiable<>(list);
    }

    /**
     * Only get and size are provided. AbstractList builds iteration, equals and hashCode on them
     * and throws UnsupportedOperationException from add, set and remove.
     */
    private static final class Unmodifiable<Q> extends AbstractList<Q> implements UnmodifiableList<Q> {

        private final List<Q> list;

        Unmodifiable(List<Q> list) {
            this.list = list;
        }

        @Override
        public Q get(int index) {
            return list.get(index);
        }

        @Override
        public int size() {
            return list.size();
        }
    }

    /**
     * The field and the single column of the quantified select share the type T.
     */
    public interface GtQuantified<T> extends Condition, UOperator2<Field<T>, QuantifiedSelect<? extends Record1<T>>, GtQuantified<T>> {}

    /**
     * The pattern select must yield single-column byte[] records; $value() and $pattern() forward
     * to the two arguments.
     */
    public interface NotBinaryLikeQuantified
    extends
        Condition,
        UOperator2<Field<?>, QuantifiedSelect<? extends Record1<byte[]>>, NotBinaryLikeQuantified>
    {
        default Field<?> $value() {
            return $arg1();
        }

        default QuantifiedSelect<? extends Record1<byte[]>> $pattern() {
            return $arg2();
        }
    }

    /**
     * Insert declares nothing beyond QueryPart; it marks a part as an insert for InsertReturning.
     */
    public interface Insert<R extends Record> extends QueryPart {}

    /**
     * An INSERT with a RETURNING clause, as a query that returns a result.
     */
    public interface InsertReturning<R extends Record> extends QueryPart {

        Insert<?> $insert();

        /**
         * A query over the other insert, with this query's RETURNING fields.
         */
        InsertReturning<R> $insert(Insert<?> newInsert);

        UnmodifiableList<? extends SelectFieldOrAsterisk> $returning();

        InsertReturning<?> $returning(Collection<? extends SelectFieldOrAsterisk> returning);
    }

    /**
     * Folds the part, then each argument; a list argument element by element.
     */
    public static <A, R> R traverse(Traverser<A, R> traverser, QueryPart part, Object... arguments) {
        // The accumulator starts from the supplier's value, and step sees the part itself first.
        // Example: a part p with arguments (f, [c1, "x", c2]) feeds p, f, c1 and c2 to step in
        // that order; "x" is skipped because it is not a QueryPart.
        A result = traverser.step().apply(traverser.supplier().get(), part);

        for (Object argument : arguments)
            for (Object element : argument instanceof List<?> list ? list : List.of(argument))
                if (element instanceof QueryPart p)
                    result = traverser.step().apply(result, p);

        return traverser.finisher().apply(result);
    }

    /**
     * Replaces inside each argument (a list element by element), builds a new part only where an
     * argument changed, then applies the replacer to the result.
     */
    public static <T extends QueryPart, Q1, Q2> QueryPart replace(
        T part,
        Q1 arg1,
        Q2 arg2,
        Function2<? super Q1, ? super Q2, ? extends T> constructor,
        Replacer replacer
    ) {
        Q1 r1 = replaceArgument(arg1, replacer);
        Q2 r2 = replaceArgument(arg2, replacer);

        // Change is detected by identity. Example: with arguments (f, [c1, c2]) where only c2 is
        // replaced, the result is a new list [c1, c2']. The constructor then builds a new part
        // from f and that list, and the replacer is applied to the new part. If nothing changed,
        // the replacer gets the original part.
        return replacer.apply(r1 == arg1 && r2 == arg2 ? part : constructor.apply(r1, r2));
    }

    @SuppressWarnings("unchecked")
    private static <Q> Q replaceArgument(Q argument, Replacer replacer) {
        // A QueryPart handles its own replacement, and the result is cast back to the argument's
        // type without a check.
        if (argument instanceof QueryPart p)
            return (Q) p.$replace(replacer);

        if (argument instanceof List<?> list) {
            List<Object> result = new ArrayList<>();
            boolean changed = false;

            for (Object element : list) {
                Object replaced = replaceArgument(element, replacer);
                changed |= replaced != element;
                result.add(replaced);
            }

            // An unchanged list is returned as the same object, so the caller's identity test sees
            // no change. A changed list becomes a read-only view over the new list.
            return changed ? (Q) unmodifiable(result) : argument;
        }

        // Anything else, including null, strings and numbers, is returned unchanged.
        return argument;
    }
}
