/*
 * Multiplies the operands exactly with BigDecimal.multiply, whose result scale is the sum of
 * theirs: 1.5 * 2.25 gives 3.375.
 */
package org.melteno.jexpression.operation;

import java.math.BigDecimal;

import org.melteno.jexpression.JEContext;

public class MultiplyOperation extends AbstractOperation {

	public MultiplyOperation() {
		super("*");
	}

	@Override
	public BigDecimal calculate(BigDecimal val1, BigDecimal val2,
			JEContext ctx) {
		return val1.multiply(val2);
	}

}
