package org.melteno.jexpression.expression;

import java.math.BigDecimal;

import org.melteno.jexpression.JEContext;
import org.melteno.jexpression.JExpression;

/**
 * Operand token: a number is its own value, any other token is a variable name looked up in the
 * context.
 */
public class StringValueExpression implements JExpression {
    private String val;
    
    public StringValueExpression(String val) {
        this.val = val;
    }
    
    /**
     * A variable that the context does not hold throws.
     */
    public BigDecimal calculate(JEContext ctx) {
        try {
            return new BigDecimal(val);
        } catch (NumberFormatException e) {
            BigDecimal result = ctx.getValue(val);
            if(result == null) {
                throw new RuntimeException("No define variable. [" + val + "]");
            }
            return result;
        }
    }
}
