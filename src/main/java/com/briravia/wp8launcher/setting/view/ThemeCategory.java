/*
 * Plain mutable record with public fields. The name-only constructor leaves id and count at 0.
 */
package com.briravia.wp8launcher.setting.view;

/**
 * A row of the online themes' menu, or a theme category with the number of its themes.
 */
public class ThemeCategory {
    public int id;
    public String name;
    public int count;

    public ThemeCategory() {
    }

    public ThemeCategory(String name) {
        this.name = name;
    }
}
