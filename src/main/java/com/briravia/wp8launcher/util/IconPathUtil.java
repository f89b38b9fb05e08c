package com.briravia.wp8launcher.util;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.briravia.wp8launcher.AnallApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The tiles' own pictures, kept as PNG files in one folder, and the extra that hands the picture
 * to start from to the icon picker: a file's full path or a drawable's name (ResourceNames).
 */
public class IconPathUtil {
    static final String ICON = "icon_path";

    public static void putIconPath(Bundle bundle, String path) {
        bundle.putString(ICON, path);
    }

    public static String getIconPath(Bundle bundle) {
        return bundle == null ? null : bundle.getString(ICON);
    }

    public static String toFullPath(String name) {
        File dir = new File(AnallApp.getInstance().getFilesDir(), "icons");
        dir.mkdirs();
        return new File(dir, name).getPath();
    }

    /**
     * Writes the picture under that name in the folder; false when it could not be written.
     */
    public static boolean save(Bitmap bitmap, String name) {
        try (FileOutputStream out = new FileOutputStream(toFullPath(name))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
