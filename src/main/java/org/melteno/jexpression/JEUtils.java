package org.melteno.jexpression;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Static helpers for JECompiler's token arrays.
 */
public class JEUtils {
    
    private JEUtils() {
        super();
    }
    
    /**
     * Quotes the string so that a pattern matches it literally.
     */
    public static String escapeRegex(String str) {
        return Pattern.quote(str);
    }
    
    /**
     * The items from start to the end.
     */
    public static String[] subArray(String[] array, int start) {
        return subArray(array, start, array.length - start);
    }
    
    /**
     * length items from start.
     */
    public static String[] subArray(String[] array, int start, int length) {
        String[] result = new String[length];
        System.arraycopy(array, start, result, 0, length);
        return result;
    }
    
    /**
     * A new array with the items of both, array1's first.
     */
    public static String[] add(String[] array1, String[] array2) {
        String[] result = new String[array1.length + array2.length];
        System.arraycopy(array1, 0, result, 0, array1.length);
        System.arraycopy(array2, 0, result, array1.length, array2.length);
        return result;
    }
    
    public static String[] add(String[] array, String str) {
        return add(array, new String[]{str});
    }
    
    public static String toString(String[] array) {
        return Arrays.toString(array);
    }
}
