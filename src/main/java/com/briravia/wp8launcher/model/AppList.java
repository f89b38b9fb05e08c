/*
 * Holds the launchable apps in the order getAllApps adds them, and starts empty.
 */
package com.briravia.wp8launcher.model;

import com.anall.apps.model.AppInfo;

import java.util.ArrayList;

/**
 * The launchable apps, as the package manager lists them.
 */
public class AppList {
    public final ArrayList<AppInfo> items = new ArrayList<AppInfo>();
}
