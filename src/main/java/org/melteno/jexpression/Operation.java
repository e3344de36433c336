/*
 * A binary operator combining two BigDecimal operand values, with the JEContext also passed in.
 */
package org.melteno.jexpression;

import java.math.BigDecimal;

public interface Operation {
    
    BigDecimal calculate(BigDecimal val1, BigDecimal val2, JEContext ctx);
}
