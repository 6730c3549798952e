package org.jooq.impl;

import org.jooq.DataType;
import org.jooq.Field;

/**
 * Internal helpers.
 */
final class Tools {

    private Tools() {}

    /**
     * The field, or an inline NULL of the given type when the field is null.
     */
    @SuppressWarnings("unchecked")
    static final <T> Field<T> nullSafeNotNull(Field<T> field, DataType<?> type) {
        return field != null ? field : new Val<>(null, (DataType<T>) type, true);
    }

    /**
     * The fields an embeddable field stands for; no embeddable type exists here, so the field
     * alone.
     */
    static final Field<?>[] embeddedFields(Field<?> field) {
        return new Field<?>[] { field };
    }

    /**
     * The type, made not nullable when every field is non-null and not nullable, else nullable.
     */
    static final <T> DataType<T> allNotNull(DataType<T> type, Field<?>... fields) {
        for (Field<?> field : fields)
            if (field == null || field.getDataType().nullable())
                return type.nullable(true);

        return type.nullable(false);
    }

    /**
     * The field's type, or the default type for a null field or when the default is preferred.
     */
    @SuppressWarnings("unchecked")
    static final <T> DataType<T> dataType(DataType<?> defaultType, Field<T> field, boolean preferDefault) {
        return field == null || preferDefault ? (DataType<T>) defaultType : field.getDataType();
    }

    /**
     * Whether the field reads its values unconverted; no converters exist here.
     */
    static final boolean hasDefaultConverter(Field<?> field) {
        return true;
    }

    /**
     * A bind value of the given type; a field passes through.
     */
    @SuppressWarnings("unchecked")
    static final <T> Field<T> field(T value, DataType<T> type) {
        return value instanceof Field ? (Field<T>) value : new Val<>(value, type, false);
    }
}
