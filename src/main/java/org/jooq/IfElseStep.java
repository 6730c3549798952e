/*
 * After a branch body, elsif starts another branch back at the THEN step, while else_ closes the
 * statement.
 */
package org.jooq;

import java.util.Collection;

/**
 * An IF statement that may take another branch or an ELSE body.
 */
@Pro
public interface IfElseStep extends Statement {

    IfThenStep elsif(Condition condition);

    Statement else_(Statement... statements);

    Statement else_(Collection<? extends Statement> statements);
}
