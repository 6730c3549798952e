package org.jooq.impl;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Function0;
import org.jooq.Function1;
import org.jooq.Function2;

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
}
