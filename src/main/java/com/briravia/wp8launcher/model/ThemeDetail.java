/*
 * Holds a theme's name, fixed at construction. Being Serializable, it can go into an Intent extra.
 */
package com.briravia.wp8launcher.model;

import java.io.Serializable;

/**
 * A theme as ThemeDetailActivityV2 shows it.
 */
public class ThemeDetail implements Serializable {
    private final String name;

    public ThemeDetail(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
