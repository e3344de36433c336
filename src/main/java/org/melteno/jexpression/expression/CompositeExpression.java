package org.melteno.jexpression.expression;

import java.math.BigDecimal;

import org.melteno.jexpression.JEContext;
import org.melteno.jexpression.JExpression;
import org.melteno.jexpression.Operation;
import org.melteno.jexpression.expression.optimizer.CommandDDD;
import org.melteno.jexpression.expression.optimizer.CommandDXX;

/**
 * Node that applies op to the values of expr1 and expr2.
 */
public class CompositeExpression implements JExpression {
    /**
     * The one optimizer chain: CommandDDD, then CommandDXX.
     */
    private static final Optimizer OPTIMIZER = new CommandDDD().addChain(new CommandDXX());
    
    private JExpression expr1;
    private JExpression expr2;
    private Operation op;
    
    public CompositeExpression(JExpression expr1, JExpression expr2, Operation op) {
        this.expr1 = expr1;
        this.expr2 = expr2;
        this.op = op;
    }
    
    public BigDecimal calculate(JEContext ctx) {
        return op.calculate(expr1.calculate(ctx), expr2.calculate(ctx), ctx);
    }
    
    /**
     * Rewrites this node and its children in place through the optimizer chain.
     */
    public void optimize() {
        OPTIMIZER.optimize(this);
    }
    
    public JExpression getExpr1() {
        return expr1;
    }
    
    public void setExpr1(JExpression expr1) {
        this.expr1 = expr1;
    }
    
    public JExpression getExpr2() {
        return expr2;
    }
    
    public void setExpr2(JExpression expr2) {
        this.expr2 = expr2;
    }
    
    public Operation getOp() {
        return op;
    }
    
    public void setOp(Operation op) {
        this.op = op;
    }
}
