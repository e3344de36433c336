package org.melteno.jexpression.operation;

import java.math.BigDecimal;
import java.math.MathContext;

import org.melteno.jexpression.JEContext;

public class DivideOperation extends AbstractOperation {

	public DivideOperation() {
		super("/");
	}

	@Override
	public BigDecimal calculate(BigDecimal val1, BigDecimal val2,
			JEContext ctx) {
		// Rounded to 34 digits, so 1 / 3 = 0.3333333333333333333333333333333333, while 10 / 4 = 2.5 is
		// exact; division by zero throws.
		return val1.divide(val2, MathContext.DECIMAL128);
	}

}
