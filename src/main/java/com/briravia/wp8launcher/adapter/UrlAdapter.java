/*
 * Serves a list of UrlItem entries as centred TextViews in the given colour, reusing recycled
 * views and attaching a listener that opens each item's link.
 */
package com.briravia.wp8launcher.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briravia.wp8launcher.setting.model.UrlItem;

import java.util.List;

/**
 * The links of one category as a grid of names; tapping a name opens its link.
 */
public class UrlAdapter extends BaseAdapter {
    private final Context context;
    private final List<UrlItem> items;
    private final int textColor;

    public UrlAdapter(Context context, List<UrlItem> items, int textColor) {
        this.context = context;
        this.items = items;
        this.textColor = textColor;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    /**
     * Every property is set on each call, so a recycled view never keeps an earlier row's text or
     * link.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : new TextView(context);
        view.setText(items.get(position).getName());
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        // The padding is in pixels, not dp.
        view.setPadding(0, 16, 0, 16);
        // A new listener replaces the old one at each bind.
        view.setOnClickListener(new UrlItemClickListener(context, items.get(position).getUrl()));
        return view;
    }
}
