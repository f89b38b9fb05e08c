/*
 * A plain data holder with public fields and no logic; iconPath stays null until some code sets
 * it.
 */
package com.anall.apps.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * A launchable app: its label, its icon, the intent that starts it and, once looked up, the file of
 * its icon.
 */
public class AppInfo {
    public String title;
    public Intent intent;
    public Drawable icon;
    public String iconPath;
}
