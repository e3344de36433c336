/*
 * Subtracts the second operand from the first exactly with BigDecimal.subtract, under the symbol
 * "-": 5 - 1.25 gives 3.75.
 */
package org.melteno.jexpression.operation;

import java.math.BigDecimal;

import org.melteno.jexpression.JEContext;

public class SubtractOperation extends AbstractOperation {

	public SubtractOperation() {
		super("-");
	}

	@Override
	public BigDecimal calculate(BigDecimal val1, BigDecimal val2,
			JEContext ctx) {
		return val1.subtract(val2);
	}

}
