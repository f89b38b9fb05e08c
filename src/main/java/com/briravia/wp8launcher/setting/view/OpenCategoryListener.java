/*
 * Opens the paper list screen for one category, passing the page's paper type and the category
 * itself, without waiting for a result.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.LockScreenPaperListAct;
import com.briravia.wp8launcher.setting.model.PaperCategory;

class OpenCategoryListener implements View.OnClickListener {

	final CategoryAdapter adapter;
	/**
	 * CategoryAdapter.getView sets this together with the row text, so it matches the category the
	 * row shows.
	 */
	final PaperCategory category;

	OpenCategoryListener(CategoryAdapter adapter, PaperCategory category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.owner.activity,
				LockScreenPaperListAct.class);
		intent.putExtra("papertype", adapter.owner.paperType);
		intent.putExtra("type_info", category);
		adapter.owner.activity.startActivity(intent);
	}
}
