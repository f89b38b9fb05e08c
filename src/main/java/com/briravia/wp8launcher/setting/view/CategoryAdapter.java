/*
 * Shows the owning page's category list as one large text row per category. It reads the list live
 * from the page, so a replaced list appears after notifyDataSetChanged, and tapping a row opens
 * the papers of that category.
 */
package com.briravia.wp8launcher.setting.view;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briravia.wp8launcher.setting.model.PaperCategory;

class CategoryAdapter extends BaseAdapter {

	final PaperCategoryPage owner;

	CategoryAdapter(PaperCategoryPage owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// The page's list is null after a cache miss until a load succeeds, so zero rows are
		// reported then.
		return (owner.categories == null) ? 0 : owner.categories.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = null;
		if (convertView == null) {
			text = new TextView(owner.activity);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			text.setTextColor(owner.activity.textColor);
			text.setPadding(20, 20, 20, 0);
			convertView = text;
		} else {
			text = (TextView) convertView;
		}
		PaperCategory category = owner.categories.get(position);
		text.setText(category.getName());
		// Reset on every bind, because a recycled row may now show a different category.
		text.setOnClickListener(new OpenCategoryListener(this, category));
		return convertView;
	}
}
