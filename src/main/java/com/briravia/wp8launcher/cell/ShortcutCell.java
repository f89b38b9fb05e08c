package com.briravia.wp8launcher.cell;

/**
 * A tile that starts a shortcut an app gave; the editors treat it before a plain app tile.
 */
public class ShortcutCell extends AppCell {
}
