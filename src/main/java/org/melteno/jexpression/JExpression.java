/*
 * A node of an expression tree, evaluated to a BigDecimal against a JEContext.
 */
package org.melteno.jexpression;

import java.math.BigDecimal;

public interface JExpression {
    
    BigDecimal calculate(JEContext ctx);
}
