package com.briravia.wp8launcher.cell;

/**
 * A DIY widget tile (type 39).
 */
public class WidgetCell extends CellInfo {
}
