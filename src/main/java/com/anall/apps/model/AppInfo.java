package com.anall.apps.model;

import android.content.Intent;

/**
 * A launchable app: its label, the intent that starts it and, once looked up, the file of its icon.
 */
public class AppInfo {
    public String title;
    public Intent intent;
    public String iconPath;
}
