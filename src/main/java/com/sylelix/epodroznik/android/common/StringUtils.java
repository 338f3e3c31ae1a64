package com.sylelix.epodroznik.android.common;

/**
 * String helpers of the Android layer.
 */
public class StringUtils {

    /**
     * Null and zero length count as empty; a string of spaces does not.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
