/*
 * A chain of rewrite rules for a CompositeExpression whose two children are read as binary nodes.
 * optimize(expr0) reads the left child as (a op0 b) and the right as (c op2 d), with op1 the
 * root's operation. It hands these values along the chain: each command whose patterns match
 * rewrites expr0 in place through execute, then passes the same values to its successor.
 */
package org.melteno.jexpression.expression.optimizer;

import org.melteno.jexpression.JExpression;
import org.melteno.jexpression.Operation;
import org.melteno.jexpression.expression.BigDecimalValueExpression;
import org.melteno.jexpression.expression.CompositeExpression;
import org.melteno.jexpression.expression.Optimizer;
import org.melteno.jexpression.operation.MultiplyOperation;

public abstract class OptimizeCommand implements Optimizer {
    
    /**
     * The next command in the chain, or null at the tail; set only through addChain.
     */
    private OptimizeCommand next;
    
    public final void optimize(CompositeExpression expr0) {
        CompositeExpression expr1 = toOptimizedExpression(expr0.getExpr1());
        CompositeExpression expr2 = toOptimizedExpression(expr0.getExpr2());
        
        JExpression a = expr1.getExpr1();
        JExpression b = expr1.getExpr2();
        JExpression c = expr2.getExpr1();
        JExpression d = expr2.getExpr2();
        Operation op0 = expr1.getOp();
        Operation op1 = expr0.getOp();
        Operation op2 = expr2.getOp();
        
        optimize(expr0, a, b, c, d, op0, op1, op2);
    }
    
    protected final void optimize(CompositeExpression expr, JExpression a, JExpression b, JExpression c, JExpression d, Operation op0, Operation op1, Operation op2) {
        
        OptimizePattern[] pattern = getOptimizePatterns();
        
        boolean matches = true;
        
        Operation[] operations = {op0, op1, op2};
        
        // Pattern i is compared with op0, op1 and op2 in that order; an empty pattern array always
        // matches.
        for(int i=0;i<pattern.length;i++) {
            if(!pattern[i].matches(operations[i])) {
                matches = false;
                break;
            }
        }
        
        if(matches) {
            execute(expr, a, b, c, d, op0, op1, op2);
        }
        
        // Successors receive the values read before any rewrite, even after an earlier command has
        // changed expr.
        if(next != null) {
            next.optimize(expr, a, b, c, d, op0, op1, op2);
        }
    }
    
    /**
     * Appends at the tail by recursion and returns this, so calls chain on the head:
     * a.addChain(b).addChain(c) runs a, then b, then c.
     */
    public OptimizeCommand addChain(OptimizeCommand next) {
        if(this.next == null) {
            this.next = next;
        } else {
            this.next.addChain(next);
        }
        return this;
    }
    
    private CompositeExpression toOptimizedExpression(JExpression expr) {
        CompositeExpression result;
        
        if(expr instanceof CompositeExpression) {
            result = (CompositeExpression) expr;
            // A composite child is optimized in place before its parts are read.
            result.optimize();
        } else {
            // A leaf child becomes leaf * 1; e.g. x gives a = x, b = 1 and a multiply op0, so
            // every child offers two operands and an operation.
            result = new CompositeExpression(expr, new BigDecimalValueExpression(1), new MultiplyOperation());
        }
        
        return result;
    }
    
    protected abstract OptimizePattern[] getOptimizePatterns();
    
    protected abstract void execute(CompositeExpression expr, JExpression a, JExpression b, JExpression c, JExpression d, Operation op0, Operation op1, Operation op2);
}
