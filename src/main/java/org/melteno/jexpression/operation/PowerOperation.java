package org.melteno.jexpression.operation;

import java.math.BigDecimal;
import java.math.MathContext;

import org.melteno.jexpression.JEContext;

public class PowerOperation extends AbstractOperation {

	public PowerOperation() {
		super("^");
	}

	@Override
	public BigDecimal calculate(BigDecimal val1, BigDecimal val2,
			JEContext ctx) {
		// the exponent is truncated to an int and applied with BigDecimal.pow
		int n = val2.intValue();
		// A truncated zero exponent, such as 0.5, gives 1 even for a zero base.
		if(n == 0)
			return BigDecimal.ONE;
		// A negative exponent gives the reciprocal, rounded like division: 2 ^ -1 gives 0.5.
		if(n < 1)
			return val1.pow(n, MathContext.DECIMAL128);
		// A fractional exponent is cut down first, e.g. 2 ^ 3.7 gives 8.
		return val1.pow(n);
	}

}
