package com.app.common.util;

/**
 * Number parsing that gives a default instead of throwing.
 */
public class ParseUtil {
    /**
     * 0 for text that is no int.
     */
    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    /**
     * defaultValue for text that is no int.
     */
    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
