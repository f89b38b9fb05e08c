/*
 * Binds a PaperGridPage's paper thumbnails into a grid. Each cell is inflated once and its views
 * are kept in a PaperGridViewHolder stored in the tag. Every bind resets the cell to the loading
 * state and then asks the page's ImageLoader for the thumbnail. A bitmap returned at once is shown
 * right away; otherwise PaperImageCallback, which holds this adapter and the holder, fills the
 * cell later. The page supplies the paper list, cell size, theme colour, screen size and selected
 * paper id.
 */
package com.briravia.wp8launcher.setting.view;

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

/**
 * Reads owner.papers live, so appended pages show after notifyDataSetChanged, and a null list
 * counts as empty.
 */
class PaperGridAdapter extends BaseAdapter {

	final PaperGridPage owner;

	public PaperGridAdapter(PaperGridPage owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return (owner.papers == null) ? 0 : owner.papers.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.papers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaperGridViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.activity).inflate(
					R.layout.item_list_paper_wp8, null);
			holder = new PaperGridViewHolder(this);
			holder.loadingLayout = (LinearLayout) convertView
					.findViewById(R.id.item_loading);
			holder.frameLayout = (FrameLayout) convertView
					.findViewById(R.id.item_fl);
			// The cell size is fixed when the view is inflated and recycled views keep it.
			// itemWidth and itemHeight must therefore be set before any view is created.
			holder.frameLayout.setLayoutParams(new LinearLayout.LayoutParams(
					owner.itemWidth, owner.itemHeight));
			// The frame is painted in the theme colour, which shows while the screenshot is hidden
			// during loading.
			holder.frameLayout.setBackgroundColor(
					owner.activity.getThemeColor());
			// The screenshot is centred in the frame at the frame's own size.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					owner.itemWidth, owner.itemHeight, Gravity.CENTER);
			holder.screenshot = (ImageView) convertView
					.findViewById(R.id.item_screen_shot);
			holder.screenshot.setLayoutParams(lp);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.item_text);
			holder.selectedLabel = (TextView) convertView
					.findViewById(R.id.item_selected);
			holder.refreshIcon = (ImageView) convertView
					.findViewById(R.id.iv_loading);
			// An OutOfMemoryError from these drawables is swallowed, and the cell shows without
			// the label background or the refresh icon.
			try {
				holder.selectedLabel.setBackgroundResource(R.drawable.label);
				holder.refreshIcon.setImageResource(R.drawable.refresh);
			} catch (OutOfMemoryError e) {
			}
			convertView.setTag(holder);
		} else {
			holder = (PaperGridViewHolder) convertView.getTag();
		}
		// Every bind resets to the loading state, since a recycled view may still show the
		// previous item's image and label.
		holder.loadingLayout.setVisibility(View.VISIBLE);
		holder.screenshot.setVisibility(View.GONE);
		holder.selectedLabel.setVisibility(View.GONE);
		holder.paperItem = owner.papers.get(position);
		holder.titleText.setText(holder.paperItem.getName());
		holder.titleText.setVisibility(View.GONE);
		Bitmap bmp = null;
		// A paper without a thumbnail URL skips loading, so its cell keeps the loading view.
		// Otherwise the cache path is derived from the URL, and the screen size, not the cell
		// size, is passed as the target size.
		if (holder.paperItem.getThumbUrl() != null) {
			// A non-null result is shown at once. Otherwise the cell stays loading until
			// PaperImageCallback fills it.
			bmp = owner.imageLoader.loadBitmap("LockScreenPaperPickAct",
					holder.paperItem.getThumbUrl(),
					ImageLoader.getCachePath(holder.paperItem
							.getThumbUrl()),
					new PaperImageCallback(this, holder),
					owner.screenWidth, owner.screenHeight,
					2, position);
		}
		if (bmp != null) {
			holder.screenshot.setImageBitmap(bmp);
			holder.screenshot.setVisibility(View.VISIBLE);
			holder.loadingLayout.setVisibility(View.GONE);
			// The selected label appears only with a visible image whose paper id equals
			// owner.selectedPaper.
			if (owner.selectedPaper.equals(holder.paperItem.getPaperId())) {
				holder.selectedLabel.setVisibility(View.VISIBLE);
			}
		}
		// New listeners on every bind keep the position in step with the item on recycled views.
		holder.screenshot.setOnClickListener(new ScreenshotClickListener(this,
				position));
		// The whole cell gets an ItemClickListener and the screenshot gets its own
		// ScreenshotClickListener, so taps on a clickable image go to the screenshot's listener.
		convertView.setOnClickListener(new ItemClickListener(this, position));
		return convertView;
	}
}
