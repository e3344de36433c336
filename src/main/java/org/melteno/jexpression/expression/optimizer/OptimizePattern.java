/*
 * Groups operations into patterns: DIVIDE holds only division, ADD_SUB holds addition and
 * subtraction, and matches tells whether an operation belongs to a pattern.
 */
package org.melteno.jexpression.expression.optimizer;

import java.util.Arrays;

import org.melteno.jexpression.Operation;
import org.melteno.jexpression.operation.AddOperation;
import org.melteno.jexpression.operation.DivideOperation;
import org.melteno.jexpression.operation.SubtractOperation;

/**
 * The operations that one place of an OptimizeCommand's pattern accepts, compared by symbol.
 */
public enum OptimizePattern {
    DIVIDE(new DivideOperation()),
    ADD_SUB(new AddOperation(), new SubtractOperation());
    
    private Operation[] operations;
    
    private OptimizePattern(Operation... operations) {
        this.operations = operations;
    }
    
    public boolean matches(Operation op) {
        // contains compares with each member's equals, so separately created instances can still
        // match.
        return Arrays.asList(operations).contains(op);
    }
}
