/*
 * Base of every field, holding a name and a data type that are set once at construction. The
 * predicate builders are final, so every field builds the same condition kinds: equality through
 * plain SQL templates, null, document and JSON tests as condition classes that keep this field,
 * and quantified comparisons as classes that keep both operands.
 */
package org.jooq.impl;

import org.jooq.Condition;
import org.jooq.Context;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.QuantifiedSelect;
import org.jooq.Record1;

/**
 * The base of every field: a named, typed column expression.
 */
abstract class AbstractField<T> extends AbstractQueryPart implements Field<T> {

    private final Name        name;
    private final DataType<T> type;

    AbstractField(Name name, DataType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public final DataType<T> getDataType() {
        return type;
    }

    public final Name getUnqualifiedName() {
        return name;
    }

    /**
     * Whether this part renders as one bracketed term in the context, so that an operator such
     * as NOT needs no parentheses of its own around it.
     */
    boolean parenthesised(Context<?> ctx) {
        // False for every field unless a subclass overrides it.
        return false;
    }

    @Override
    public final Condition eq(T value) {
        // Tools.field turns the value into a field of this field's own data type, then the Field
        // overload builds the condition, so eq(1) and eq of a field render through the same
        // template.
        return eq(Tools.field(value, type));
    }

    @Override
    public final Condition eq(Field<T> field) {
        // In the template, {0} renders this field and {1} the argument, with an equals sign
        // between them.
        return DSL.condition("{0} = {1}", this, field);
    }

    @Override
    public final Condition isNull() {
        return new IsNull(this);
    }

    @Override
    public final Condition isNotNull() {
        return new IsNotNull(this);
    }

    @Override
    public final Condition isDocument() {
        return new IsDocument(this);
    }

    @Override
    public final Condition isNotDocument() {
        return new IsNotDocument(this);
    }

    @Override
    public final Condition isJson() {
        return new IsJson(this);
    }

    @Override
    public final Condition isNotJson() {
        return new IsNotJson(this);
    }

    @Override
    public final Condition gt(QuantifiedSelect<? extends Record1<T>> select) {
        // Keeps this field and the quantified subquery, as in a.gt(any(select(b).from(t))).
        return new GtQuantified<>(this, select);
    }

    @Override
    public final Condition notBinaryLike(QuantifiedSelect<? extends Record1<byte[]>> select) {
        return new NotBinaryLikeQuantified(this, select);
    }
}
