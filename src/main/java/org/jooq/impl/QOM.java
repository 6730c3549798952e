package org.jooq.impl;

import java.util.AbstractList;
import java.util.List;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Function0;
import org.jooq.Function1;
import org.jooq.Function2;
import org.jooq.Geometry;
import org.jooq.QuantifiedSelect;
import org.jooq.Record1;
import org.jooq.Spatial;
import org.jooq.Statement;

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

    public interface NotField extends Field<Boolean>, UOperator1<Field<Boolean>, NotField> {
        default Field<Boolean> $field() {
            return $arg1();
        }
    }

    public interface Inserting extends Condition, UOperator0<Inserting> {}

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

    public interface StOverlaps<T extends Spatial> extends Condition, UOperator2<Field<T>, Field<T>, StOverlaps<T>> {}

    public interface StTouches<T extends Spatial> extends Condition, UOperator2<Field<T>, Field<T>, StTouches<T>> {}

    public interface StWithin<T extends Spatial> extends Condition, UOperator2<Field<T>, Field<T>, StWithin<T>> {}

    public interface StUnion<T extends Spatial> extends Field<T>, UOperator2<Field<T>, Field<T>, StUnion<T>> {}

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
        return new Unmodifiable<>(list);
    }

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

    public interface GtQuantified<T> extends Condition, UOperator2<Field<T>, QuantifiedSelect<? extends Record1<T>>, GtQuantified<T>> {}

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
}
