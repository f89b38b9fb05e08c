package com.anall.apps.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * A launchable app: its label, its icon and the intent that starts it.
 */
public class AppInfo {
    public String title;
    public Intent intent;
    public Drawable icon;
}
