/*
 * Item click handler for a list of ColorItem entries. The tapped position indexes the list passed
 * in at construction, and that entry's color and name become the activity's result. The list must
 * be in the adapter's order; a position past its end makes get throw.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;
import android.widget.AdapterView;

import com.briravia.wp8launcher.setting.model.ColorItem;

import java.util.ArrayList;

class ColorListItemClickListener implements AdapterView.OnItemClickListener {
	final ColorPickerAct colorPickerAct;
	final ArrayList<ColorItem> items;

	ColorListItemClickListener(ColorPickerAct act, ArrayList<ColorItem> colors) {
		super();
		colorPickerAct = act;
		items = colors;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int color = items.get(position).getColor();
		String name = items.get(position).getName();
		colorPickerAct.finishWithResult(color, name);
	}
}
