/*
 * Adapts AddDiyWidgetAct.widgets to a ListView. It reads both the list and the selection straight
 * from the activity, so calling notifyDataSetChanged after changing either is enough to redraw.
 * Rows are plain TextViews that are created once and then recycled.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briravia.wp8launcher.R;

/**
 * The widget list of AddDiyWidgetAct. Each row has id 0 and its widget as tag_first, the form
 * AddDiyWidgetClickListener and DiyWidgetLongClickListener read; the selected one is marked.
 */
class DiyWidgetAdapter extends BaseAdapter {
    final AddDiyWidgetAct activity;

    DiyWidgetAdapter(AddDiyWidgetAct activity) {
        this.activity = activity;
    }

    public int getCount() {
        return activity.widgets.size();
    }

    public Object getItem(int position) {
        return activity.widgets.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        // The id and listeners are set only when a row is created, since a recycled row already
        // has them. The tag, text and colours are reset on every call because a recycled row may
        // now show another widget.
        if (row == null) {
            row = new TextView(activity);
            row.setTextSize(20);
            row.setPadding(16, 16, 16, 16);
            row.setId(0);
            row.setOnClickListener(activity.clickListener);
            row.setOnLongClickListener(activity.longClickListener);
        }
        DiyWidgetTag tag = activity.widgets.get(position);
        row.setTag(R.id.tag_first, tag);
        row.setText(tag.name);
        // Comparing by identity works because loadWidgets points selected at an element of the
        // current list.
        boolean selected = tag == activity.selected;
        row.setBackgroundColor(selected ? activity.settings.getThemeColor() : Color.TRANSPARENT);
        // With background mode 0, an unselected row gets black text on a clear background. In any
        // other mode, or on the selected row, the text is white.
        row.setTextColor(selected || activity.settings.getBackgroundMode() != 0 ? Color.WHITE : Color.BLACK);
        return row;
    }
}
