/*
 * Opens the online detail screen for the theme tapped in the main theme grid, passing the item's
 * id under "extral_id". The item is fetched through the adapter view rather than the page's list.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briravia.wp8launcher.setting.ThemeOnlineDetailAct;
import com.briravia.wp8launcher.setting.model.ThemeListItem;

class ThemeMainItemClickListener implements AdapterView.OnItemClickListener{
	final ThemeMainSortPage page;
	ThemeMainItemClickListener(final ThemeMainSortPage page){
		this.page = page;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ThemeListItem item = (ThemeListItem) parent.getItemAtPosition(position);
		// A position with no item behind it starts nothing.
		if (item != null) {
			Intent intent = new Intent(page.activity, ThemeOnlineDetailAct.class);
			intent.putExtra("extral_id", item.id);
			page.activity.startActivity(intent);
		}
	}
}
