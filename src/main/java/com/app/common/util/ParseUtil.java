package com.app.common.util;

/**
 * Number parsing that gives a default instead of throwing.
 */
public class ParseUtil {
    /**
     * 0 for text that is no int.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
