/*
 * Rewrites (a op0 b) op1 (c op2 d) into (a*d) op1 (b*c) when all three operations match the DIVIDE
 * pattern, so (a/b)/(c/d) becomes (a*d)/(b*c). The root's operation is kept and only its two
 * children are replaced.
 */
package org.melteno.jexpression.expression.optimizer;

import org.melteno.jexpression.JExpression;
import org.melteno.jexpression.Operation;
import org.melteno.jexpression.expression.CompositeExpression;
import org.melteno.jexpression.operation.MultiplyOperation;

public class CommandDDD extends OptimizeCommand {
    protected void execute(CompositeExpression expr, JExpression a, JExpression b, JExpression c, JExpression d, Operation op0, Operation op1, Operation op2) {
        expr.setExpr1(new CompositeExpression(a, d, new MultiplyOperation()));
        expr.setExpr2(new CompositeExpression(b, c, new MultiplyOperation()));
    }
    
    protected OptimizePattern[] getOptimizePatterns() {
        return new OptimizePattern[]{OptimizePattern.DIVIDE, OptimizePattern.DIVIDE, OptimizePattern.DIVIDE};
    }
}
