/*
 * Tests compiling and calculating end to end: plain arithmetic, context variables, implicit
 * multiplication, left grouping of terms, division rounding with the optimizer, power exponents
 * and the messages thrown for bad input.
 */
package org.melteno.jexpression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import org.junit.Test;

public class JECompilerTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test starts with an empty
     * context.
     */
    private JEContext ctx = new JEContext();
    
    private String calc(String expr) {
        return JECompiler.compile(expr).calculate(ctx).toString();
    }
    
    /**
     * fail throws an AssertionError, which is not a RuntimeException, so it escapes the catch; the
     * return null only satisfies the compiler.
     */
    private String errorOf(String expr) {
        try {
            calc(expr);
        } catch (RuntimeException e) {
            return e.getMessage();
        }
        fail(expr + " did not throw");
        return null;
    }
    
    @Test
    public void compilesAndCalculates() {
        assertEquals("1.5", calc("1.5"));
        assertEquals("9", calc("(1+2)*3"));
        assertEquals("2.5", calc("10/4"));
    }
    
    @Test
    public void takesVariablesFromContext() {
        ctx.setValue("x", new BigDecimal("4"));
        ctx.setValue("y1", new BigDecimal("1"));
        assertEquals("9", calc("x*2+y1"));
    }
    
    @Test
    public void insertsImplicitMultiplication() {
        ctx.setValue("x", new BigDecimal("3"));
        ctx.setValue("a", new BigDecimal("2"));
        ctx.setValue("b", new BigDecimal("5"));
        // With x=3 this reads as 2*3+1, giving 7.
        assertEquals("7", calc("2x+1"));
        assertEquals("20", calc("2ab"));
        assertEquals("12", calc("(a+1)(b-1)"));
    }
    
    @Test
    public void optimizerRoundsDivisionOnce() {
        // Dividing the two 34-digit quotients directly would not print a plain 2, so this value
        // depends on the optimizer.
        assertEquals("2", calc("(2/3)/(1/3)"));
        assertEquals("2.333333333333333333333333333333333", calc("(1/3)+(1+1)"));
    }
    
    @Test
    public void reportsErrors() {
        assertEquals("Unmatch \"()\" : [(, 1, +, 2]", errorOf("(1+2"));
        assertEquals("No define operation. [2]", errorOf("1++2"));
        assertEquals("No define variable. [x]", errorOf("x+1"));
    }
    
    @Test
    public void groupsTermsLeftwards() {
        assertEquals("10", calc("2*3+4"));
        assertEquals("14", calc("2+3*4"));
        assertEquals("36", calc("2*3^2"));
        assertEquals("10", calc("2*(1+2)+4"));
        assertEquals("13", calc("(1+2)*3+4"));
        assertEquals("4", calc("(1+2)-3+4"));
        assertEquals("5", calc("10-2-3"));
        // Traced: 2-(3*4)+5 is 2-12+5, giving -5.
        assertEquals("-5", calc("2-3*4+5"));
        assertEquals("-9", calc("1-(2+3)*2"));
        assertEquals("11", calc("10-(2-3)"));
    }
    
    @Test
    public void optimizerRunsBottomUpAndMatchesSubtraction() {
        assertEquals("3", calc("1+(2/3)/(1/3)"));
        assertEquals("-1.333333333333333333333333333333333", calc("(2/3)-(1+1)"));
    }
    
    @Test
    public void powerTruncatesExponent() {
        // 3.7 becomes 3, so 2^3 is 8; 0^0.5 uses exponent 0 and gives 1.
        assertEquals("8", calc("2^3.7"));
        assertEquals("1", calc("0^0.5"));
        assertEquals("0.5", calc("2^(0-1)"));
    }
    
    @Test
    public void divisionRoundsTo34Digits() {
        assertEquals("0.3333333333333333333333333333333333", calc("1/3"));
        // The message comes from BigDecimal.divide's ArithmeticException.
        assertEquals("Division by zero", errorOf("1/0"));
    }
}
