/*
 * Supplies the cells of the theme grid from page.items, which the page owns and fills. Each cell
 * is inflated once, sized to the width and height given at construction, and kept in a
 * ThemeMainCellHolder stored as the view's tag, so recycled cells skip the lookups. Thumbnails
 * come from page.imageLoader. A bitmap it returns at once is shown directly, and otherwise a
 * ThemeMainImageCallback bound to the holder receives it later.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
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

class ThemeMainAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	final ThemeMainSortPage page;

	/**
	 * Cell size in pixels, applied to the screenshot frame, the image and the width of the
	 * downloads bar.
	 */
	private int itemWidth;
	private int itemHeight;
	private int textColor;

	public ThemeMainAdapter(ThemeMainSortPage page, Context context, int textColor,
			int itemWidth, int itemHeight) {
		this.page = page;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.textColor = textColor;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Reads the page's live list, so the page must call notifyDataSetChanged after changing
		// it.
		return page.items.size();
	}

	@Override
	public Object getItem(int position) {
		return page.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeMainCellHolder holder;
		// A fresh cell is built only when the grid has no view to recycle, and its holder then
		// travels with the view through setTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_theme,
					null);

			holder = new ThemeMainCellHolder(this);
			holder.loadingView = (LinearLayout) convertView
					.findViewById(R.id.item_loading);
			holder.screenshotFrame = (FrameLayout) convertView
					.findViewById(R.id.item_fl);
			LinearLayout.LayoutParams fp = new LinearLayout.LayoutParams(
					itemWidth, itemHeight);
			holder.screenshotFrame.setLayoutParams(fp);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					itemWidth, itemHeight);

			holder.screenshotView = (ImageView) convertView
					.findViewById(R.id.item_screen_shot);
			holder.screenshotView.setLayoutParams(lp);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.item_text);
			holder.titleView.setTextColor(textColor);

			holder.downloadsView = (TextView) convertView
					.findViewById(R.id.tv_downloads);
			// The downloads bar spans the full cell width and sits at the bottom center of the
			// frame, over the screenshot.
			FrameLayout.LayoutParams ifp = new FrameLayout.LayoutParams(
					itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM | Gravity.CENTER);
			holder.downloadsView.setLayoutParams(ifp);

			// If loading the bar background runs out of memory, the cell is still returned, only
			// without that background.
			try {
				holder.downloadsView.setBackgroundResource(R.drawable.theme_bar);
			} catch (OutOfMemoryError e) {

			}
			convertView.setTag(holder);
		} else {
			holder = (ThemeMainCellHolder) convertView.getTag();
		}

		// Text is rebound on every call because a recycled view still shows the previous
		// position's item.
		ThemeListItem item = page.items.get(position);
		holder.titleView.setText(item.name);
		holder.downloadsView.setText(String.format(
				page.activity.getString(R.string.downloads), item.downloads));

		String url = item.thumbUrl;
		// Clearing first stops a recycled cell from showing the old thumbnail while the new one
		// loads, or when thumbUrl is null.
		holder.screenshotView.setImageBitmap(null);
		Bitmap bmp = null;
		if (url != null) {
			bmp = page.imageLoader.loadBitmap(
					"ThemeMainAct", url, ImageLoader.getCachePath(url),
					new ThemeMainImageCallback(this, holder), itemWidth,
					itemHeight, 2, position);
		}
		// A null result means the image will arrive through the callback, or that there is no URL
		// at all.
		if (bmp != null) {
			holder.screenshotView.setImageBitmap(bmp);
		}

		return convertView;
	}
}
