package com.briravia.wp8launcher.cell;

/**
 * A tile that shows a picture.
 */
public class PictureCell extends CellInfo {
}
