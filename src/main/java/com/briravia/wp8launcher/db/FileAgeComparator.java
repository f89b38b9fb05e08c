/*
 * Compares last-modified times with Long.compare rather than by subtraction, so that loadThemes
 * can sort the theme folder oldest first.
 */
package com.briravia.wp8launcher.db;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by the time they were last written, oldest first.
 */
class FileAgeComparator implements Comparator<File> {
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
