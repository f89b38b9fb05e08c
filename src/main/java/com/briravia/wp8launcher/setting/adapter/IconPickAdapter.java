/*
 * Fills a list of Bitmaps or colour strings once, in the constructor, according to kind. Each item
 * is drawn as a square ImageView: a Bitmap over the given colour, a string as a plain colour cell.
 * setBitmap may put one picture in front, which shifts every position by one.
 */
package com.briravia.wp8launcher.setting.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.common.util.DisplayUtil;
import com.briravia.wp8launcher.R;

import java.util.ArrayList;

/**
 * A grid of the icon picker, its squares a columns'th of the screen wide. "pic" holds pictures
 * (Bitmaps): the one set first, then the launcher's tile icons, over the colour. "background"
 * holds colours as "#RRGGBB": the colour given, then the theme colours.
 */
public class IconPickAdapter extends BaseAdapter {
	private final Context context;
	private final int color;
	private final int side;
	private final ArrayList<Object> items = new ArrayList<Object>();

	public IconPickAdapter(Context context, String kind, int color, int columns) {
		this.context = context;
		this.color = color;
		Resources res = context.getResources();
		// Integer division: a 1080-pixel screen with 4 columns gives 270-pixel cells and 45-pixel
		// padding below; columns must be positive.
		side = res.getDisplayMetrics().widthPixels / columns;
		if ("background".equals(kind)) {
			// The alpha byte is dropped, so 0xFF336699 is listed as #336699 and parsed back as
			// opaque.
			items.add(String.format("#%06X", color & 0xffffff));
			// Resources color_128 to color_144, 17 colours, are found by name at run time.
			for (int i = 128; i < 145; i++)
				items.add(String.format("#%06X", res.getColor(DisplayUtil.getResId(context, "color_" + i, "color")) & 0xffffff));
		} else {
			// Any kind other than background decodes every tile_icons entry to a Bitmap up front.
			TypedArray icons = res.obtainTypedArray(R.array.tile_icons);
			for (int i = 0; i < icons.length(); i++)
				items.add(BitmapFactory.decodeResource(res, icons.getResourceId(i, 0)));
			icons.recycle();
		}
	}

	/**
	 * Puts the picture to start from first; null adds none.
	 */
	public void setBitmap(Bitmap bitmap) {
		if (bitmap != null)
			items.add(0, bitmap);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
		// Size and padding are set on every call, for recycled and new views alike.
		view.setLayoutParams(new AbsListView.LayoutParams(side, side));
		view.setPadding(side / 6, side / 6, side / 6, side / 6);
		Object item = items.get(position);
		if (item instanceof Bitmap) {
			view.setBackgroundColor(color);
			view.setImageBitmap((Bitmap) item);
		} else {
			view.setBackgroundColor(Color.parseColor((String) item));
			// Clears any picture a recycled cell was showing.
			view.setImageDrawable(null);
		}
		return view;
	}
}
