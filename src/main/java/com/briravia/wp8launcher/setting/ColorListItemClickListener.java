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
	final ArrayList items;

	ColorListItemClickListener(ColorPickerAct colorpickeract, ArrayList arraylist) {
		super();
		colorPickerAct = colorpickeract;
		items = arraylist;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		int color = ((ColorItem) items
				.get(i)).getColor();
		String name = ((ColorItem) items.get(
				i)).getName();
		colorPickerAct.finishWithResult(color, name);
	}
}
