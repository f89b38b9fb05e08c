/*
 * Static helpers, none of which throws.
 */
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
            // Surrounding spaces are trimmed. Null text throws inside the try and also yields the
            // default.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * A size in bytes as people read it: "512 B", "1.5 KB", "2.0 MB".
     */
    public static String format(long size) {
        if (size < 1024)
            return size + " B";
        // 1536 gives "1.5 KB" and 1048576 gives "1.0 MB"; sizes of a gigabyte and more are still
        // shown in MB.
        return size < 1024 * 1024 ? String.format("%.1f KB", size / 1024f) : String.format("%.1f MB", size / 1048576f);
    }
}
