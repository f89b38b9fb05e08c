/*
 * Binds the page's ThemeListItem list to rows built from item_theme_recommand. Each row shows
 * name, description, apply count, a thumbnail and a preview. Each image is asked for from the
 * page's imageLoader. Whatever loadBitmap returns is shown at once, and when loading finishes
 * FirstImageCallback or SecondImageCallback animates the view and sets it again through showImage.
 * Each row keeps its RecommendViewHolder as the view's tag, so a recycled row rebinds without new
 * lookups.
 */
package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.model.ThemeListItem;
import com.briravia.wp8launcher.util.ImageLoader;

/**
 * 推荐
 */
class RecommendAdapter extends BaseAdapter {

	final ThemeRecommendListPage page;
	
	public RecommendAdapter(ThemeRecommendListPage page) {
		super();
		this.page = page;
	}
	
	/**
	 * This is the one place bitmaps reach the row views, for getView and both callbacks alike;
	 * passing null clears the image.
	 */
	final void showImage(ImageView view, Bitmap bitmap) {
		view.setImageBitmap(bitmap);
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are only asked for positions
		// below the list's size.
		return page.items == null ? 0 : page.items.size();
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
		RecommendViewHolder vh;
		if (convertView == null) {
			// Inflating with no parent sets no layout params, and the item_fl and item_fl1 frames
			// are sized by hand below.
			convertView = LayoutInflater.from(page.activity).inflate(R.layout.item_theme_recommand, null);
			vh = new RecommendViewHolder(this);
			vh.title = (TextView) convertView.findViewById(R.id.item_text);
			vh.subtitle = (TextView) convertView.findViewById(R.id.item_text1);
			vh.apply = (TextView) convertView.findViewById(R.id.item_apply);
			vh.thumbImage = (ImageView) convertView.findViewById(R.id.item_image);
			vh.previewImage = (ImageView) convertView.findViewById(R.id.item_image1);
			// Both image frames get the same fixed width and height from the page.
			ViewGroup.LayoutParams lp = convertView.findViewById(R.id.item_fl).getLayoutParams();
			lp.width = page.itemWidth;
			lp.height = page.itemHeight;
			
			lp = convertView.findViewById(R.id.item_fl1).getLayoutParams();
			lp.width = page.itemWidth;
			lp.height = page.itemHeight;	
			
			vh.title.setTextColor(page.activity.textColor);
			vh.apply.setTextColor(page.activity.textColor);
			// The subtitle keeps a fixed opaque colour, while title and apply count follow the
			// activity's text colour.
			vh.subtitle.setTextColor(0xFF00CCFF);
			
			convertView.setTag(vh);
		} else {
			vh = (RecommendViewHolder) convertView.getTag();
		}
		
		ThemeListItem theme = page.items.get(position);
		
		vh.title.setText(theme.name);
		vh.subtitle.setText(theme.description);
		// The times_apply string is used as a format pattern with applyCount as its one argument.
		vh.apply.setText(String.format(page.activity.getString(R.string.times_apply), theme.applyCount));
		
		String path = theme.thumbUrl;
		// Without a thumbnail URL no load is requested for this row, and its image is cleared.
		if (path != null) {
			// The thumbnail load carries this row's position and a new callback bound to the
			// current holder, so a recycled holder gets fresh callbacks on each bind.
			Bitmap bmp = page.imageLoader.loadBitmap("ThemeOnlineListAct", path, 
					ImageLoader.getCachePath(path), new FirstImageCallback(this, vh), 
					page.screenShort, page.screenLong, 2, position);
			showImage(vh.thumbImage, bmp);
		} else
			showImage(vh.thumbImage, null);
		
		path = theme.previewUrl;
		if (path != null) {
			Bitmap bmp = page.imageLoader.loadBitmap("ThemeOnlineListAct", path, 
					ImageLoader.getCachePath(path), new SecondImageCallback(this, vh), 
					page.screenShort, page.screenLong, -1, position);
			// The preview goes to previewImage; SecondImageCallback updates it when loading finishes.
			showImage(vh.previewImage, bmp);
		} else
			showImage(vh.previewImage, null);
		
		return convertView;
	}
}
