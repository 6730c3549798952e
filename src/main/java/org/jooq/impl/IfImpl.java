/*
 * Builds a procedural IF / ELSE IF / ELSE statement step by step and renders it per dialect
 * family. Each builder call works on a copy: a condition stored by the constructor or by elsif
 * waits in the transient field until then() pairs it with its statements and appends the pair to
 * if_. else_() sets the single fallback branch. At render time acceptIf emits the branch chain and
 * acceptElse emits the else part plus any closing keyword, in one of three syntaxes chosen by
 * family.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.BIGQUERY;
import static org.jooq.SQLDialect.DB2;
import static org.jooq.SQLDialect.FIREBIRD;
import static org.jooq.SQLDialect.HANA;
import static org.jooq.SQLDialect.HSQLDB;
import static org.jooq.SQLDialect.INFORMIX;
import static org.jooq.SQLDialect.MARIADB;
import static org.jooq.SQLDialect.MYSQL;
import static org.jooq.impl.DSL.begin;
import static org.jooq.impl.Keywords.K_ELIF;
import static org.jooq.impl.Keywords.K_ELSE;
import static org.jooq.impl.Keywords.K_ELSEIF;
import static org.jooq.impl.Keywords.K_ELSIF;
import static org.jooq.impl.Keywords.K_END_IF;
import static org.jooq.impl.Keywords.K_IF;
import static org.jooq.impl.Keywords.K_THEN;
import static org.jooq.impl.Tools.increment;
import static org.jooq.impl.Tools.SimpleDataKey.DATA_BLOCK_NESTING;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jooq.Condition;
import org.jooq.Context;
import org.jooq.Function2;
import org.jooq.IfElseStep;
import org.jooq.IfThenStep;
import org.jooq.Pro;
import org.jooq.SQLDialect;
import org.jooq.Statement;
import org.jooq.impl.QOM.Tuple2;
import org.jooq.impl.QOM.UnmodifiableList;

@Pro
final class IfImpl
extends
    AbstractStatement
implements
    IfThenStep,
    IfElseStep,
    QOM.If
{

    /**
     * Dialect sets checked against ctx.dialect() to choose the else-if keyword; dialects in
     * neither set get ELSIF.
     */
    private static final Set<SQLDialect> SUPPORT_ELSEIF = SQLDialect.supportedBy(BIGQUERY, DB2, HANA, HSQLDB, MARIADB, MYSQL);
    private static final Set<SQLDialect> SUPPORT_ELIF   = SQLDialect.supportedBy(INFORMIX);

    /**
     * Pending condition awaiting then(). copy() leaves it null, so a result of then() or else_()
     * holds no condition until elsif sets one.
     */
    private transient Condition                 condition;
    /**
     * Ordered (condition, statement) branches; the first renders as IF and the rest as else-if
     * branches.
     */
    private final List<Tuple2<Condition, Statement>> if_;
    private Statement                           else_;

    IfImpl(Condition condition) {
        this.condition = condition;
        this.if_ = new ArrayList<>();
    }

    /**
     * Fresh list holding the same tuples, so appending to the copy never changes this instance's
     * branches.
     */
    private final IfImpl copy() {
        IfImpl result = new IfImpl(null);
        result.if_.addAll(if_);
        result.else_ = else_;
        return result;
    }

    @Override
    public final IfImpl then(Statement... statements) {
        return then(Arrays.asList(statements));
    }

    @Override
    public final IfImpl then(Collection<? extends Statement> statements) {
        // Pairs the condition held by this instance, not the copy's null one. For example, new
        // IfImpl(c).then(s1).elsif(c2).then(s2) yields the branches (c, s1), (c2, s2).
        IfImpl result = copy();
        result.if_.add(new TupleImpl2<>(condition, statements(statements)));
        return result;
    }

    @Override
    public final IfImpl else_(Statement... s) {
        return else_(Arrays.asList(s));
    }

    @Override
    public final IfImpl else_(Collection<? extends Statement> statements) {
        IfImpl result = copy();
        result.else_ = statements(statements);
        return result;
    }

    @Override
    public final IfImpl elsif(Condition c) {
        IfImpl result = copy();
        result.condition = c;
        return result;
    }

    /**
     * A lone BlockImpl is kept as is, so it is not nested inside another statement group. Any
     * other collection, including a single plain statement, is grouped with DSL.statements.
     */
    private static final Statement statements(Collection<? extends Statement> statements) {
        if (statements.size() == 1) {
            Statement s = statements.iterator().next();
            if (s instanceof BlockImpl)
                return s;
        }

        return DSL.statements(statements);
    }

    private static final Statement block(Statement s) {
        return block(s, true);
    }

    /**
     * A block flagged alwaysWrapInBeginEnd is returned unchanged. With alsoForSingleStatements
     * false, a one-statement block is also returned unchanged. Other blocks are rebuilt from their
     * statements with begin, and a non-block statement is wrapped alone.
     */
    private static final Statement block(Statement s, boolean alsoForSingleStatements) {
        if (s instanceof BlockImpl b) {
            if (b.alwaysWrapInBeginEnd)
                return b;
            else if (!alsoForSingleStatements && b.statements.size() == 1)
                return b;
            else
                return begin(b.statements);
        }

        return begin(s);
    }

    @Override
    public final void accept(Context<?> ctx) {
        // Both parts render inside increment on DATA_BLOCK_NESTING, so nested statements see this
        // IF as an extra block level.
        increment(ctx.data(), DATA_BLOCK_NESTING, () -> {
            acceptIf(ctx);
            acceptElse(ctx);
        });
    }

    private final void acceptIf(Context<?> ctx) {
        switch (ctx.family()) {

            // These families chain plain IF branches with ELSE IF and close with nothing. Firebird
            // adds parentheses and THEN, e.g. IF (c1) THEN <s1> ELSE IF (c2) THEN <s2>; the other
            // two write the bare condition.
            case FIREBIRD:
            case SQLSERVER:
            case SQLDATAWAREHOUSE: {
                boolean first = true;

                for (Tuple2<Condition, Statement> i : if_) {
                    if (!first)
                        ctx.visit(K_ELSE).sql(' ');

                    ctx.visit(K_IF).sql(' ');

                    if (ctx.family() == FIREBIRD)
                        ctx.sql('(').visit(i.$1()).sql(')').sql(' ').visit(K_THEN);
                    else
                        ctx.visit(i.$1());

                    // Passing false lets a one-statement body stay unwrapped, while longer bodies
                    // get begin(...).
                    ctx.formatIndentStart()
                       .formatSeparator()
                       .visit(block(i.$2(), false))
                       .formatIndentEnd()
                       .formatSeparator();

                    first = false;
                }
                break;
            }

            // H2 form is if (c1) <block> else if (c2) <block>, with each body always wrapped via
            // block(s).
            case H2: {
                String separator = "";

                for (Tuple2<Condition, Statement> i : if_) {
                    ctx.sql(separator)
                       .sql("if (")
                       .visit(i.$1())
                       .sql(") ")
                       .visit(block(i.$2()));

                    separator = " else ";
                }
                break;
            }

            default: {
                boolean first = true;

                for (Tuple2<Condition, Statement> i : if_) {
                    // The first branch gets IF. Later ones take ELSEIF, ELIF or ELSIF by dialect
                    // set, so a MySQL branch reads ELSEIF c2 THEN.
                    ctx.visit(first ? K_IF : SUPPORT_ELSEIF.contains(ctx.dialect()) ? K_ELSEIF : SUPPORT_ELIF.contains(ctx.dialect()) ? K_ELIF : K_ELSIF)
                       .sql(' ')
                       .visit(i.$1())
                       .sql(' ')
                       .visit(K_THEN)
                       .formatIndentStart()
                       .formatSeparator()
                       .visit(i.$2())
                       .formatIndentEnd()
                       .formatSeparator();

                    first = false;
                }
                break;
            }
        }
    }

    private final void acceptElse(Context<?> ctx) {
        switch (ctx.family()) {

            case FIREBIRD:
            case SQLSERVER:
            case SQLDATAWAREHOUSE: {
                if (else_ != null)
                    ctx.visit(K_ELSE)
                       .formatIndentStart()
                       .formatSeparator()
                       .visit(block(else_, false))
                       .formatIndentEnd()
                       .formatSeparator();
                break;
            }

            case H2: {
                if (else_ != null)
                    ctx.sql(" else ").visit(block(else_));
                break;
            }

            default: {
                if (else_ != null)
                    ctx.visit(K_ELSE)
                       .formatIndentStart()
                       .formatSeparator()
                       .visit(else_)
                       .formatIndentEnd()
                       .formatSeparator();

                // END IF closes this syntax even without an else branch, and even when if_ is
                // empty.
                ctx.visit(K_END_IF);
                break;
            }
        }
    }

    @Override
    public final Function2<? super QOM.UnmodifiableList<? extends Tuple2<Condition, Statement>>, ? super Statement, ? extends QOM.If> $constructor()  {
        // Replays elsif/then for each tuple, starting from an empty instance, so every body passes
        // through statements() again. The else branch is added only when it is non-null.
        return (w, e) -> {
            IfImpl r = new IfImpl(null);

            for (Tuple2<Condition, Statement> t : w)
                r = r.elsif(t.$1()).then(t.$2());

            if (e != null)
                r = r.else_(e);

            return r;
        };
    }

    @Override
    public final UnmodifiableList<? extends Tuple2<Condition, Statement>> $arg1() {
        return QOM.unmodifiable(if_);
    }

    @Override
    public final QOM.If $arg1(UnmodifiableList<? extends Tuple2<Condition, Statement>> w) {
        return $constructor().apply(w, $else());
    }

    @Override
    public final Statement $arg2() {
        return else_;
    }

    @Override
    public final QOM.If $arg2(Statement e) {
        return $constructor().apply($if(), e);
    }
}
