package org.melteno.jexpression;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Variable values for calculate, filled by the caller.
 */
public class JEContext {
    private Map values = new HashMap();
    
    public void setValue(String name, BigDecimal value) {
        values.put(name, value);
    }
    
    /**
     * Returns null when no value is set under the name.
     */
    public BigDecimal getValue(String name) {
        return (BigDecimal)values.get(name);
    }
}
