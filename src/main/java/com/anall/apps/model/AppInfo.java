package com.anall.apps.model;

import android.content.Intent;

/**
 * A launchable app: its label and the intent that starts it.
 */
public class AppInfo {
    public String title;
    public Intent intent;
}
