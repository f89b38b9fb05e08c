/*
 * Bare public fields with no logic; date stays a string exactly as set.
 */
package com.briravia.wp8launcher.setting.model;

/**
 * A comment on a theme, with the stars its writer gave.
 */
public class ThemeComment {
    public String nick;
    public String content;
    public String date;
    public int starCount;
}
