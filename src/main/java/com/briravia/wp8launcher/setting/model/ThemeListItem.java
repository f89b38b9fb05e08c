/*
 * Public mutable fields only, Serializable so one item can be passed whole between screens;
 * nothing validates them.
 */
package com.briravia.wp8launcher.setting.model;

import java.io.Serializable;

/**
 * A theme of an online list.
 */
public class ThemeListItem implements Serializable {
    public int id;
    public String name;
    public String description;
    public int applyCount;
    public String thumbUrl;
    public String previewUrl;
    public int downloads;
}
