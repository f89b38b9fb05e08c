package com.briravia.wp8launcher.util;

/**
 * The folder of the app's own files (downloads, image cache, paper records), ending in a
 * separator; the application sets it as it starts.
 */
public class PathConfig {
    public static String baseDir;

    /**
     * The folder of that name among the app's files.
     */
    public static String getPath(String name) {
        return baseDir + name;
    }
}
