/*
 * Compares AppInfo titles with a Collator for the locale that is the default at construction time,
 * so accents and case sort as that locale expects.
 */
package com.briravia.wp8launcher.adapter;

import com.anall.apps.model.AppInfo;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders apps by their labels, as the user's language sorts names.
 */
public class AppNameComparator implements Comparator<AppInfo> {
    private final Collator collator = Collator.getInstance();

    public int compare(AppInfo app1, AppInfo app2) {
        return collator.compare(app1.title, app2.title);
    }
}
