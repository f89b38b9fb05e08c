/*
 * Adds nothing to GenericCellEditor; it only narrows the constructor to take a WidgetCell.
 */
package com.briravia.wp8launcher.setting.view;

import com.briravia.wp8launcher.cell.WidgetCell;
import com.briravia.wp8launcher.setting.EditCellAct;

/**
 * The editor of a DIY widget tile: the rows of any other tile.
 */
public class WidgetCellEditor extends GenericCellEditor {
	public WidgetCellEditor(EditCellAct act, WidgetCell cell) {
		super(act, cell);
	}
}
