/*
 * Adds the two operands exactly with BigDecimal.add, under the symbol "+": 1.5 + 2.25 gives 3.75.
 */
package org.melteno.jexpression.operation;

import java.math.BigDecimal;

import org.melteno.jexpression.JEContext;

public class AddOperation extends AbstractOperation {

	public AddOperation() {
		super("+");
	}

	@Override
	public BigDecimal calculate(BigDecimal val1, BigDecimal val2,
			JEContext ctx) {
		return val1.add(val2);
	}

}
