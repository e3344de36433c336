/*
 * A constant leaf of an expression tree. calculate ignores the context and returns the stored
 * value, which comes either from an int or from a given BigDecimal, and toString prints that
 * value.
 */
package org.melteno.jexpression.expression;

import java.math.BigDecimal;

import org.melteno.jexpression.JEContext;
import org.melteno.jexpression.JExpression;

public class BigDecimalValueExpression implements JExpression {
    private BigDecimal val;
    
    public BigDecimalValueExpression(int val) {
        this.val = new BigDecimal(val);
    }
    
    public BigDecimalValueExpression(BigDecimal val) {
        this.val = val;
    }
    
    public BigDecimal calculate(JEContext ctx) {
        return val;
    }
    
    public String toString() {
        return val.toString();
    }
}
