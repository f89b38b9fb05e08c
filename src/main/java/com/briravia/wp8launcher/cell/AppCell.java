package com.briravia.wp8launcher.cell;

/**
 * A tile that starts an installed app.
 */
public class AppCell extends CellInfo {
}
