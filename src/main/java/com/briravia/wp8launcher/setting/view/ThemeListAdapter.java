/*
 * Adapts the owning ThemeListPage's items list to list rows, building a ThemeItemHolder once per
 * inflated row and reusing it through the view tag. Each row is sized to the fixed width and
 * height given at construction. A row is labelled with either the apply count or the theme name,
 * depending on the page's status. Its screenshot comes from the page's shared image loader, either
 * at once from the returned bitmap or later through ThemeItemImageCallback.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.ImageLoader;
import com.briravia.wp8launcher.setting.model.ThemeListItem;

class ThemeListAdapter extends BaseAdapter {
	private int itemHeight;
	private int itemWidth;
	private final LayoutInflater inflater;
	private int textColor;
	final ThemeListPage owner;
	
	
	public ThemeListAdapter(ThemeListPage page,Context context,int textColor,
		int itemWidth, int itemHeight) {
		this.owner = page;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.textColor = textColor;
		this.inflater = LayoutInflater.from(context);
	}
	public int getCount() {
		// Count and items read the page's list directly, so notifying the adapter after the list
		// changes is enough to refresh the rows.
		return this.owner.items.size();
	}
	public Object getItem(int position) {
		return this.owner.items.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeItemHolder themeItemHolder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_list_theme, null);
			themeItemHolder = new ThemeItemHolder(this);
			themeItemHolder.loadingLayout = ((LinearLayout) convertView
					.findViewById(R.id.item_loading));
			themeItemHolder.frame = ((FrameLayout) convertView.findViewById(R.id.item_fl));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					this.itemWidth, this.itemHeight);
			themeItemHolder.frame.setLayoutParams(layoutParams);
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
					this.itemWidth, this.itemHeight);
			themeItemHolder.screenShot = ((ImageView) convertView
					.findViewById(R.id.item_screen_shot));
			themeItemHolder.screenShot.setLayoutParams(frameLayoutParams);
			themeItemHolder.label = ((TextView) convertView.findViewById(R.id.item_text));
			themeItemHolder.label.setTextColor(this.textColor);
			convertView.setTag(themeItemHolder);
		} else {
			themeItemHolder = (ThemeItemHolder) convertView.getTag();
		}
		ThemeListItem themeInfo = this.owner.items.get(position);
		// Status 3 shows how often the theme was applied, through the times_apply format string,
		// instead of its name.
		if (this.owner.status == 3) {
			themeItemHolder.label.setText(String.format(this.owner.activity.getString(R.string.times_apply), themeInfo.applyCount));
		} else {
			themeItemHolder.label.setText(themeInfo.name);
		}
		String previewUrl = themeInfo.previewUrl;
		Bitmap cached = null;
		// Clearing first keeps a recycled row from showing the previous item's screenshot while
		// the new one loads.
		themeItemHolder.screenShot.setImageBitmap(null);
		if (previewUrl != null) {
			cached = this.owner.imageLoader.loadBitmap("MyShareThemeAct", previewUrl,
					ImageLoader.getCachePath(previewUrl),
					new ThemeItemImageCallback(this, themeItemHolder),
					this.itemWidth, this.itemHeight, 2, position);
		}
		// A non-null return is shown at once; otherwise the row stays blank until
		// ThemeItemImageCallback sets a bitmap.
		if (cached != null)
			themeItemHolder.screenShot.setImageBitmap(cached);
		return convertView;
	}
}
