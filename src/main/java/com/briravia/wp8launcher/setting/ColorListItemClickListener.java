package com.briravia.wp8launcher.setting;

import android.view.View;
import android.widget.AdapterView;

import com.briravia.wp8launcher.setting.model.ColorItem;

import java.util.ArrayList;

/**
 * items must hold ColorItem entries in adapter position order. The item's own name is returned,
 * not a resolved one.
 */
class ColorListItemClickListener implements AdapterView.OnItemClickListener {
	final ColorPickerAct colorPickerAct;
	final ArrayList<ColorItem> items;

	ColorListItemClickListener(ColorPickerAct colorpickeract, ArrayList<ColorItem> arraylist) {
		super();
		colorPickerAct = colorpickeract;
		items = arraylist;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		int color = items.get(i).getColor();
		String name = items.get(i).getName();
		colorPickerAct.finishWithResult(color, name);
	}
}
