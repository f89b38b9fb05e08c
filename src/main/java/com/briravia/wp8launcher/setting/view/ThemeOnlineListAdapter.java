/*
 * Grid adapter over ThemeOnlineListPage.themes. Cells are inflated once, sized from the width and
 * height given at construction, and keep their views in a ThemeOnlineListItemHolder tag. Each bind
 * sets the name, a formatted download count and the thumbnail. Thumbnails come from the page's
 * shared loader: a bitmap returned at once is shown in getView, and a later one arrives through
 * ThumbFadeCallback, which holds this adapter and the holder. The position serves as the item id,
 * so ids shift when the list changes.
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
import com.briravia.wp8launcher.setting.model.ThemeListItem;
import com.briravia.wp8launcher.util.ImageLoader;

/**
* 显示主题列表的适配器
* 
*/
class ThemeOnlineListAdapter extends BaseAdapter
{
    final ThemeOnlineListPage owner;
    private final LayoutInflater inflater;
    /**
     * The cell size in pixels and, below, the title colour are fixed at construction, so changing
     * them needs a new adapter.
     */
    private int itemWidth;
    private int itemHeight;
    private int textColor;

    public ThemeOnlineListAdapter(ThemeOnlineListPage owner, Context context, int textColor, int itemWidth, int itemHeight)
    {
        super();
        this.owner = owner;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.textColor = textColor;
        // The inflater comes from the given context; it is created once and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        // Assumes themes is non-null. The page builds this adapter only after assigning themes.
        return owner.themes.size();
    }

    @Override
    public Object getItem(int position)
    {
        return owner.themes.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ThemeOnlineListItemHolder holder = null;

        // Layout sizes are applied only when a row is inflated. Recycled rows keep them.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_list_theme, null);
            holder = new ThemeOnlineListItemHolder(this);
            holder.loadingView = (LinearLayout) convertView.findViewById(R.id.item_loading);

            holder.screenshotFrame = (FrameLayout) convertView.findViewById(R.id.item_fl);
            // The frame and the image get the same page-computed size, so every cell keeps the
            // screen's proportions.
            holder.screenshotFrame.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));

            // No gravity is given, so the screenshot takes FrameLayout's default top-start
            // placement; at the frame's own size the result fills the frame.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            holder.screenshotView = (ImageView) convertView.findViewById(R.id.item_screen_shot);
            holder.screenshotView.setLayoutParams(lp);

            holder.titleView = (TextView) convertView.findViewById(R.id.item_text);
            // The title colour is applied only at inflation; recycled rows keep it, since
            // textColor is fixed for this adapter.
            holder.titleView.setTextColor(textColor);

            holder.downloadsView = (TextView) convertView.findViewById(R.id.tv_downloads);
            // The download count bar spans the item width and sits bottom-center over the
            // screenshot.
            holder.downloadsView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                    | Gravity.CENTER_HORIZONTAL));
            // If loading the bar background runs out of memory, the bar is shown without it
            // instead of crashing.
            try
            {
                holder.downloadsView.setBackgroundResource(R.drawable.theme_bar);
            }
            catch (OutOfMemoryError e)
            {
            }

            // The holder is tagged only on inflation, and recycled rows read it back below.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ThemeOnlineListItemHolder) convertView.getTag();
        }

        // Reads the page's list at bind time rather than a copy.
        ThemeListItem theme = owner.themes.get(position);
        // The title and count are set on every bind, so recycled rows always show the current
        // theme.
        holder.titleView.setText(theme.name);
        // The localized downloads pattern receives theme.downloads through String.format, so the
        // string resource must contain a placeholder matching its type.
        holder.downloadsView.setText(String.format(owner.activity.getString(R.string.downloads), theme.downloads));

        String thumb = theme.thumbUrl;
        // Cleared first, so a recycled row doesn't show the previous theme's image while the new
        // one loads.
        holder.screenshotView.setImageBitmap(null);
        Bitmap bitmap = null;

        // A null thumbnail URL leaves the cell blank. The cache key comes from the URL, and the
        // target size and position are passed along.
        if (thumb != null)
            bitmap = owner.loader.loadBitmap("ThemeOnlineListAct", thumb, ImageLoader.getCachePath(thumb), new ThumbFadeCallback(this, holder), itemWidth, itemHeight,
                    2, position);

        // A non-null return is shown at once. Otherwise the image is left to ThumbFadeCallback.
        if (bitmap != null)
            holder.screenshotView.setImageBitmap(bitmap);

        return convertView;
    }
}
