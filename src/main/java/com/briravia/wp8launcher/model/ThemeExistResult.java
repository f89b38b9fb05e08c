/*
 * Holds the exist check's answer. ThemeExistRequest sets status.code to 0 or 1.
 */
package com.briravia.wp8launcher.model;

import com.app.common.model.ItemInfo;

/**
 * Whether the server holds a theme already: status.code 0 when it does.
 */
public class ThemeExistResult extends ItemInfo {
    public final ResultStatus status = new ResultStatus();
}
