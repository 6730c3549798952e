/*
 * Takes the statements of the current branch, then moves to the step that offers elsif or else_.
 */
package org.jooq;

import java.util.Collection;

/**
 * The step of an IF statement that takes the body of its current branch.
 */
@Pro
public interface IfThenStep {

    IfElseStep then(Statement... statements);

    IfElseStep then(Collection<? extends Statement> statements);
}
