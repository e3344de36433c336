/*
 * When op0 matches DIVIDE and op1 and op2 match ADD_SUB, rewrites (a/b) op1 (c op2 d) into (a op1
 * ((c op2 d)*b)) op0 b; e.g. (a/b)+(c-d) becomes (a+(c-d)*b)/b. The same b node is referenced from
 * both sides of the new root.
 */
package org.melteno.jexpression.expression.optimizer;

import org.melteno.jexpression.JExpression;
import org.melteno.jexpression.Operation;
import org.melteno.jexpression.expression.CompositeExpression;
import org.melteno.jexpression.operation.MultiplyOperation;

public class CommandDXX extends OptimizeCommand {
    protected void execute(CompositeExpression expr, JExpression a, JExpression b, JExpression c, JExpression d, Operation op0, Operation op1, Operation op2) {
        CompositeExpression ce = new CompositeExpression(a, 
                new CompositeExpression(
                        new CompositeExpression(c, d, op2), b, new MultiplyOperation()), op1);
        expr.setExpr1(ce);
        expr.setExpr2(b);
        expr.setOp(op0);
    }
    
    protected OptimizePattern[] getOptimizePatterns() {
        return new OptimizePattern[]{OptimizePattern.DIVIDE, OptimizePattern.ADD_SUB, OptimizePattern.ADD_SUB};
    }
}
