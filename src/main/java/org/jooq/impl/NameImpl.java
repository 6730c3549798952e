/*
 * A quoted name is wrapped in the family's quote character, and any quote character inside it is
 * doubled. MARIADB and MYSQL use backticks and every other family uses double quotes. Example: a`b
 * becomes `a``b` in MYSQL, and a"b becomes "a""b" elsewhere. Bare names, and all names in the JAVA
 * family, are written without escaping.
 */
package org.jooq.impl;

import static org.jooq.SQLDialect.JAVA;

import org.jooq.Context;
import org.jooq.Name;

/**
 * An identifier, quoted or bare. The JAVA family renders every name bare.
 */
final class NameImpl extends AbstractQueryPart implements Name {

    private final String  name;
    private final boolean quoted;

    NameImpl(String name, boolean quoted) {
        this.name = name;
        this.quoted = quoted;
    }

    @Override
    public final void accept(Context<?> ctx) {
        if (!quoted || ctx.family() == JAVA)
            ctx.sql(name);
        else {
            switch (ctx.family()) {
                case MARIADB:
                case MYSQL:
                    ctx.sql('`').sql(name.replace("`", "``")).sql('`');
                    break;

                default:
                    ctx.sql('"').sql(name.replace("\"", "\"\"")).sql('"');
                    break;
            }
        }
    }

    @Override
    public final boolean empty() {
        return name.isEmpty();
    }
}
