/*
 * Carries one online theme as public fields that other classes fill and read directly. There are
 * no methods or checks, so every string starts null and every number 0 until set, and type keeps
 * whatever value it is given.
 */
package com.briravia.wp8launcher.setting.bean;

/**
 * An online theme's details. type: 1 downloaded from the server, 2 from the store (its package),
 * 3 both.
 */
public class ThemeInfo {
    public String id;
    public String name;
    public int type;
    public String packageName;
    public String downloadUrl;
    public String previewUrl;
    public String secondPreviewUrl;
    public String paperPreviewUrl;
    public String screenThumb;
    public String screenImage;
    public String paperThumb;
    public String paperImage;
    public String lockThumb;
    public String lockImage;
    public String screenUrl;
    public String paperUrl;
    public String lockUrl;
    public String apkUrl;
    public String directory;
    public String version;
    public String description;
    public String designer;
    public long size;
    public String shareDate;
    public int downloadCount;
    public int useCount;
    public int score;
    public int commentCount;
}
