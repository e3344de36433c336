package org.melteno.jexpression.expression;

/**
 * Rewrites a composite node in place.
 */
public interface Optimizer {
    
    void optimize(CompositeExpression expr);
}
