/*
 * Compiles an arithmetic expression string into a tree of JExpression nodes. compile first makes
 * implicit multiplication explicit with format. splitExpression then cuts the text into tokens at
 * parentheses and at the operator symbols loaded by the static block. createExpression and
 * createCompositeExpression fold those tokens recursively into StringValueExpression leaves joined
 * by CompositeExpression nodes, and a composite root is optimized before it is returned. The
 * operator table and token pattern are built once at class load and are only read afterwards.
 */
package org.melteno.jexpression;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.melteno.jexpression.expression.CompositeExpression;
import org.melteno.jexpression.expression.StringValueExpression;

public class JECompiler {
    /**
     * Used only by format. PATTERN_1 finds, at the start, a letter (with optional digits around
     * it) followed by another letter. PATTERN_2 finds leading digits followed by a letter.
     * PATTERN_3 finds a ")" followed, after optional spaces, by "(".
     */
    private static final Pattern 
    	PATTERN_1 = Pattern.compile("(^[0-9]*[a-zA-Z][0-9]*)([a-zA-Z][0-9]*)"),
    	PATTERN_3 = Pattern.compile("(.*\\)\\s*)(\\(.*)"),
        PATTERN_2 = Pattern.compile("(^[0-9]+)([a-zA-Z])");
    
    
    private static final Map operations = new HashMap();
    private static final Pattern OPERATIONS_PATTERN;
    
    static {
        // The bundle's base name is Operation's fully qualified class name; each key is an
        // operator symbol and each value is a class name.
        ResourceBundle bundle = ResourceBundle.getBundle(Operation.class.getName(), Locale.getDefault(), JECompiler.class.getClassLoader());
        Enumeration enu = bundle.getKeys();
        while(enu.hasMoreElements()) {
            String key = (String)enu.nextElement();
            try {
                Class type = Class.forName(bundle.getString(key));
                operations.put(key, type);
            } catch (ClassNotFoundException e) {
                // Thrown during static initialization, this surfaces as
                // ExceptionInInitializerError and leaves JECompiler unusable.
                throw new RuntimeException(e);
            }
        }
        
        // Parentheses are always tokens; each operator key is escaped and added as a further
        // alternative.
        StringBuffer buff = new StringBuffer("\\(|\\)");
        for(Iterator it = operations.keySet().iterator();it.hasNext();) {
            buff.append("|").append(JEUtils.escapeRegex((String)it.next()));
        }
        OPERATIONS_PATTERN = Pattern.compile(buff.toString());
    }
    
    private JECompiler() {
        super();
    }
    
    public static JExpression compile(String expr) {
        expr = format(expr);
        
        // An empty or blank string yields no tokens, and createExpression then fails when it reads
        // the first one.
        JExpression result = createExpression(splitExpression(expr));
        
        // A single-token expression stays a StringValueExpression and is returned unoptimized.
        if(result instanceof CompositeExpression) {
            ((CompositeExpression)result).optimize();
        }
        
        return result;
    }
    

    
    private static JExpression createExpression(String[] partsOfExpr) {
        
        // A lone token, operator or not, becomes a leaf; this also ends the recursion for
        // one-token groups such as "(x)".
        if(partsOfExpr.length == 1) {
            return new StringValueExpression(partsOfExpr[0]);
        }
        
        if("(".equals(partsOfExpr[0])) {
            
            int endIndex = indexOfEndKakko(partsOfExpr);
            
            String[] array = JEUtils.subArray(partsOfExpr, 1, endIndex - 1);
            
            // The group spans the whole list, so the outer parentheses are simply dropped: "(a+b)"
            // compiles as "a+b".
            if(endIndex == partsOfExpr.length - 1) {
                return createExpression(array);
            }
            
            // The group is the left operand of the rest, as the first token is below.
            return createCompositeExpression(createExpression(array), JEUtils.subArray(partsOfExpr, endIndex + 1));
        } else {
            String[] array = JEUtils.subArray(partsOfExpr, 1);
            
            StringValueExpression expr = new StringValueExpression(partsOfExpr[0]);
            
            return createCompositeExpression(expr, array);
        }
    }
    
    /**
     * "*", "/" and "^" bind only the next operand (one token or a parenthesized group) and fold
     * leftwards. Any other operator takes the next term, up to the next "+" or "-" outside
     * parentheses, and folds leftwards too, so "a-b*c+d" gives ((a-(b*c))+d).
     */
    private static JExpression createCompositeExpression(JExpression pre, String[] arrayOfExpr) {
        
        // The token here must be an operator key, otherwise createOperation throws; every node
        // gets its own new Operation instance.
        Operation op = createOperation(arrayOfExpr[0]);
        
        String[] afterArray = JEUtils.subArray(arrayOfExpr, 1);
        
        JExpression post;
        int index;
        // An operator as the last token leaves afterArray empty, and the lookups below then fail.
        if(!isPrimaryOperation(arrayOfExpr[0])) {
            index = indexOfEndTerm(afterArray);
            post = createExpression(JEUtils.subArray(afterArray, 0, index));
        } else if("(".equals(afterArray[0])) {
            // One past the closing parenthesis, so the remainder starts after the group; e.g. "*",
            // "(", "b", "+", "c", ")", "-", "d" gives index 5 and remainder "-", "d".
            index = indexOfEndKakko(afterArray) + 1;
            
            post = createExpression(JEUtils.subArray(afterArray, 1, index - 2));
        } else {
            index = 1;
            post = new StringValueExpression(afterArray[0]);
        }
        
        JExpression expr = new CompositeExpression(pre, post, op);
        
        // The remainder, if any, begins with the next operator and is folded onto expr as its left
        // operand.
        String[] array = JEUtils.subArray(afterArray, index);
        
        
        if(array.length == 0) {
            return expr;
        } else {
            
            return createCompositeExpression(expr, array);
        }
    }
    
    private static boolean isPrimaryOperation(String op) {
        return "*".equals(op) || "/".equals(op) || "^".equals(op);
    }
    
    /**
     * array[0] must be the opening "(" because the scan starts at 1; any token containing "("
     * raises the depth. For "(", "(", "a", ")", ")" the result is 4.
     */
    private static int indexOfEndKakko(String[] array) {
        int offset = 0;
        for(int i=1;i<array.length;i++) {
            String str = array[i];
            
            if(str.indexOf('(') >= 0) {
                offset++;
            } else if(str.indexOf(")") >= 0) {
                if(offset == 0) {
                    return i;
                }
                offset--;
            }
        }
        throw new RuntimeException("Unmatch \"()\" : " + JEUtils.toString(array));
    }
    
    /**
     * Returns the index of the first "+" or "-" after array[0] that stands outside parentheses, or
     * the array's length when there is none.
     */
    private static int indexOfEndTerm(String[] array) {
        int offset = 0;
        for(int i=0;i<array.length;i++) {
            String str = array[i];
            
            if("(".equals(str)) {
                offset++;
            } else if(")".equals(str)) {
                offset--;
            } else if(i > 0 && offset == 0 && ("+".equals(str) || "-".equals(str))) {
                return i;
            }
        }
        return array.length;
    }
    
    /**
     * Tokens are the pattern's matches plus the trimmed text between them, with blank gaps
     * dropped; e.g. "x*y+1" gives x, *, y, +, 1.
     */
    private static String[] splitExpression(String expr) {
        Matcher m = OPERATIONS_PATTERN.matcher(expr);
        
        String[] result = new String[]{};
        
        int start;
        for(start = 0;m.find(start);start = m.end()) {
            String group = m.group().trim();
            
            if(m.start() > start) {
                String before = expr.substring(start, m.start()).trim();
                
                if(before.length() == 0) {
                    result = JEUtils.add(result, new String[]{group});
                } else {
                    result = JEUtils.add(result, new String[]{before, group});
                }
            } else {
                result = JEUtils.add(result, group);
            }
        }
        
        String after = expr.substring(start).trim();
        
        if(after.length() != 0) {
            result = JEUtils.add(result, after);
        }
        
        return result;
    }
    
    /**
     * Inserts "*" for implicit multiplication in three separate passes, each changing at most one
     * spot.
     */
    private static String format(String expr) {
        Matcher m = PATTERN_1.matcher(expr);
        StringBuffer buff = new StringBuffer();
        int start;
        
        // The ^ anchor only matches at index 0, so this loop runs at most once; e.g. "xy+1"
        // becomes "x*y+1".
        for(start = 0;m.find(start);start=m.end()) {
            buff.append(m.group(1)).append("*").append(m.group(2));
        }
        
        String result;
        
        if(buff.length() > 0) {
            result = buff.append(expr.substring(start)).toString();
        } else {
            result = expr;
        }
        
        Matcher m2 = PATTERN_2.matcher(result);
        
        
        // E.g. "2x+1" becomes "2*x+1".
        if(m2.find()) {
            result = m2.group(1).concat("*").concat(result.substring(m2.start(2)));
        }
        
        Matcher m3 = PATTERN_3.matcher(result);
        
        // The greedy first group ends at the last ")" that is followed by "(", so "(a+b)(c-d)"
        // becomes "(a+b)*(c-d)", and only that last pair is joined.
        if(m3.find()) {
            result = m3.group(1).concat("*").concat(m3.group(2));
        }
        
        return result;
    }
    
    private static Operation createOperation(String op) {
        
        Class type = (Class)operations.get(op);
        
        if(type == null) {
            throw new RuntimeException("No define operation. [" + op + "]");
        }
        try {
            // Each call builds a fresh instance through the class's no-argument constructor;
            // reflection failures are rethrown unchecked.
            return (Operation)type.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
