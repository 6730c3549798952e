/*
 * A routine parameter that is also a field. It renders as a full declaration when the context
 * declares parameters, and otherwise as a reference through its inner Variable. In a declaration
 * the mode keyword goes in one of three places: before the name for most dialects, after the name
 * for PL/SQL, or after the type for T-SQL. The set methods build Assignment statements targeting
 * this parameter.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.AURORA_POSTGRES;
import static org.jooq.SQLDialect.ORACLE;
import static org.jooq.SQLDialect.POSTGRES_13;
import static org.jooq.SQLDialect.SQLDATAWAREHOUSE;
import static org.jooq.SQLDialect.SQLSERVER;
import static org.jooq.impl.CreateProcedureImpl.REQUIRES_PARAM_TYPE_LPS;
import static org.jooq.impl.Keywords.K_IN;
import static org.jooq.impl.Keywords.K_INOUT;
import static org.jooq.impl.Keywords.K_OUT;
import static org.jooq.impl.Tools.toSQLDDLTypeDeclaration;

import java.util.Set;

import org.jooq.Context;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.ParamMode;
import org.jooq.Parameter;
import org.jooq.Pro;
import org.jooq.Record1;
import org.jooq.SQLDialect;
import org.jooq.Select;
import org.jooq.Statement;
import org.jooq.Variable;

final class ParameterImpl<T>
extends
    AbstractField<T>
implements
    Parameter<T>,
    QOM.UEmpty,
    TypedReference<T>
{

    private final ParamMode paramMode;
    private final boolean   isDefaulted;
    private final boolean   isUnnamed;
    @Pro
    private final Variable<T> variable;

    ParameterImpl(ParamMode paramMode, Name name, DataType<T> type) {
        // Defaulted status comes from the data type. A parameter counts as unnamed when its name
        // is null or empty.
        this(paramMode, name, type, type.defaulted(), name == null || name.empty());
    }

    @Deprecated
    ParameterImpl(ParamMode paramMode, Name name, DataType<T> type, boolean isDefaulted, boolean isUnnamed) {
        super(name, type);

        this.paramMode = paramMode;
        this.isDefaulted = isDefaulted;
        this.isUnnamed = isUnnamed;
        // Built with the same name and type, and used to render every reference to the parameter.
        this.variable = new VariableImpl<>(name, type);
    }

    @Pro
    static final Set<SQLDialect> SUPPORT_TSQL_PARAMS = SQLDialect.supportedBy(SQLDATAWAREHOUSE, SQLSERVER);
    @Pro
    static final Set<SQLDialect> SUPPORT_PLSQL_PARAMS = SQLDialect.supportedBy(ORACLE);
    /**
     * Dialects in this set get INOUT where an OUT parameter is declared.
     */
    @Pro
    static final Set<SQLDialect> NO_SUPPORT_OUT = SQLDialect.supportedUntil(AURORA_POSTGRES, POSTGRES_13, SQLDATAWAREHOUSE, SQLSERVER);

    @Override
    public final void accept(Context<?> ctx) {
        if (variable == null) {
            ctx.visit(getUnqualifiedName());
        }
        else if (ctx.declareParameters()) {
            boolean tsql = SUPPORT_TSQL_PARAMS.contains(ctx.dialect());
            boolean plsql = SUPPORT_PLSQL_PARAMS.contains(ctx.dialect());

            // An OUT parameter x in a NO_SUPPORT_OUT dialect renders as "INOUT x <type>". In
            // Oracle it renders as "x OUT <type>", and INOUT as "x IN OUT <type>". In SQL Server
            // it renders as "x <type> OUT". IN mode adds no keyword in any branch.
            if (!tsql && !plsql) {
                if (paramMode == ParamMode.OUT) {
                    if (NO_SUPPORT_OUT.contains(ctx.dialect()))
                        ctx.visit(K_INOUT).sql(' ');
                    else
                        ctx.visit(K_OUT).sql(' ');
                }

                else if (paramMode == ParamMode.INOUT)
                    ctx.visit(K_INOUT).sql(' ');
            }

            ctx.visit(variable);

            if (plsql) {
                if (paramMode == ParamMode.OUT)
                    ctx.sql(' ').visit(K_OUT);
                else if (paramMode == ParamMode.INOUT)
                    ctx.sql(' ').visit(K_IN).sql(' ').visit(K_OUT);
            }

            ctx.sql(' ');
            // Families in REQUIRES_PARAM_TYPE_LPS get a full DDL type declaration. Others get only
            // the type name resolved against the configuration.
            if (REQUIRES_PARAM_TYPE_LPS.contains(ctx.family()))
                toSQLDDLTypeDeclaration(ctx, getDataType());
            else
                ctx.sql(getDataType().getTypeName(ctx.configuration()));

            if (tsql && (paramMode == ParamMode.OUT || paramMode == ParamMode.INOUT))
                ctx.sql(' ').visit(K_OUT);
        }
        else {
            // Outside a declaration, only the variable reference is written.
            ctx.visit(variable);
        }
    }

    @Override
    public final ParamMode getParamMode() {
        return paramMode;
    }

    @Override
    public final boolean isDefaulted() {
        return isDefaulted;
    }

    @Override
    public final boolean isUnnamed() {
        return isUnnamed;
    }

    @Override
    @Pro
    public final boolean declaresParameters() {
        // Always true, so containing code knows this element declares parameters.
        return true;
    }

    // -------------------------------------------------------------------------
    // XXX: Assignable implementation
    // -------------------------------------------------------------------------

    @Override
    public final Statement set(T value) {
        // Wraps the value as a field of this parameter's data type, then delegates to set(Field).
        return set(Tools.field(value, getDataType()));
    }

    @Override
    public final Statement set(Field<T> value) {
        return new Assignment<>(this, value);
    }

    @Override
    public final Statement set(Select<? extends Record1<T>> value) {
        // The single-column subquery becomes a scalar field and is assigned like any other field.
        return set(DSL.field(value));
    }

    @Override
    public final Statement setNull() {
        // The cast selects the set(Field<T>) overload. Without it, a null literal would match
        // set(T), set(Field<T>) and set(Select) alike.
        return set((Field<T>) null);
    }
}
