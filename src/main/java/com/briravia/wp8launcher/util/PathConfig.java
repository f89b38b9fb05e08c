package com.briravia.wp8launcher.util;

import com.briravia.wp8launcher.AnallApp;

import java.io.File;

/**
 * The folder of the app's own files (downloads, image cache, paper records), ending in a
 * separator.
 */
public class PathConfig {
    public static String baseDir = AnallApp.getInstance().getFilesDir().getPath() + File.separator;

    /**
     * The folder of that name among the app's files.
     */
    public static String getPath(String name) {
        return baseDir + name;
    }
}
