/*
 * Builds the grid of lock-screen paper thumbnails from the activity's items, sizing each cell to
 * the activity's column width and item height. Rows are recycled through a PaperListItemHolder
 * kept in the view's tag. Each bind resets the row to its loading state and asks the activity's
 * loader for the thumbnail; a bitmap returned at once is shown directly, otherwise
 * PaperLoadCallback shows it later. Taps on the thumbnail or the whole row open the detail screen
 * at that position.
 */
package com.briravia.wp8launcher.setting;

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

class PaperListAdapter extends BaseAdapter {
	final LockScreenPaperListAct activity;

	PaperListAdapter(LockScreenPaperListAct activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PaperListItemHolder holder = null;
		// Setup that depends only on the activity's sizes and theme color runs once per inflated
		// view; later rebinds only change the contents.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.item_list_paper_wp8, null);
			holder = new PaperListItemHolder(this);
			holder.loadingView = (LinearLayout) convertView
					.findViewById(R.id.item_loading);
			holder.frameLayout = (FrameLayout) convertView
					.findViewById(R.id.item_fl);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					activity.columnWidth, activity.itemHeight);
			holder.frameLayout.setLayoutParams(params);

			int fcolor = activity.getThemeColor();

			holder.frameLayout.setBackgroundColor(fcolor);

			FrameLayout.LayoutParams shotParams = new FrameLayout.LayoutParams(
					activity.columnWidth, activity.itemHeight, Gravity.CENTER);
			holder.screenShot = (ImageView) convertView
					.findViewById(R.id.item_screen_shot);
			holder.screenShot.setLayoutParams(shotParams);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.item_text);
			holder.selectedLabel = (TextView) convertView
					.findViewById(R.id.item_selected);
			holder.loadingIcon = (ImageView) convertView
					.findViewById(R.id.iv_loading);
			// An OutOfMemoryError while loading these drawables is swallowed, leaving the label
			// and loading icon without images.
			try {
				holder.selectedLabel.setBackgroundResource(R.drawable.label);
				holder.loadingIcon.setImageResource(R.drawable.refresh);
			} catch (OutOfMemoryError e) {
			}

			convertView.setTag(holder);
		} else {
			holder = (PaperListItemHolder) convertView.getTag();
		}
		// 初始状态只添加动画需要的视图
		holder.loadingView.setVisibility(View.VISIBLE);
		holder.screenShot.setVisibility(View.GONE);
		holder.selectedLabel.setVisibility(View.GONE);
		// holder.item is set before the load request so the callback built below captures this
		// item and can drop a late result for a recycled row.
		holder.item = activity.items.get(position);
		holder.titleText.setText(holder.item.getName());
		holder.titleText.setVisibility(View.GONE);

		Bitmap bitmap = null;
		// Items without a thumbnail URL never request a load and stay in the loading state.
		if (holder.item.getThumbUrl() != null) {
			bitmap = activity.paperLoader.loadBitmap("LockScreenPaperListAct", holder.item.getThumbUrl(),
					ImageLoader.getCachePath(holder.item.getThumbUrl()),
					new PaperLoadCallback(this, holder),
					activity.screenWidth, activity.screenHeight, 2,
					position);
		}
		// A non-null return is shown right away; null leaves the row in its loading state for the
		// callback to fill.
		if (bitmap != null) {
			holder.screenShot.setImageBitmap(bitmap);
			holder.screenShot.setVisibility(View.VISIBLE);
			holder.loadingView.setVisibility(View.GONE);

			// equals is called on currentPaper, so it must be non-null; the label marks the paper
			// whose id matches it.
			if (activity.currentPaper.equals(holder.item.getPaperId())) {
				holder.selectedLabel.setVisibility(View.VISIBLE);
			}
		}
		// New listeners are set on every bind so they carry the current position, not the one the
		// recycled view first had.
		holder.screenShot.setOnClickListener(new PaperShotClickListener(this,
				position));

		// 对整个视图添加点击事件
		convertView.setOnClickListener(new PaperItemClickListener(this,
				position));
		return convertView;
	}
}
