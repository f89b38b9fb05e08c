/*
 * Shows ThemeCategory entries as single-text rows of item_theme_type. A count above zero is added
 * in parentheses, so a name "Nature" with count 12 shows "Nature(12)", while a count of 0 shows
 * the name alone. Each row's TypeViewHolder is kept as its tag and reused.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briravia.wp8launcher.R;

import java.util.List;

class ThemeTypeAdapter extends BaseAdapter
{
	final ThemeOnlinePage owner;
	List<ThemeCategory> items;
	
	/**
	 * The list is raw, so its elements must be ThemeCategory, or getView fails with a
	 * ClassCastException when it reads them.
	 */
	public ThemeTypeAdapter(ThemeOnlinePage owner, List items)
	{
		super();
		this.owner = owner;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TypeViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.activity).inflate(R.layout.item_theme_type, null);
			
			vh = new TypeViewHolder(this);
			vh.label = (TextView) convertView.findViewById(R.id.text);
			vh.label.setTextColor(owner.activity.textColor);
			
			convertView.setTag(vh);
		} else {
			vh = (TypeViewHolder) convertView.getTag();
		}
		
        ThemeCategory cate = items.get(position);
        String txt = cate.name;
        
        if (cate.count > 0) {
        	 txt += String.format("(%d)", cate.count);
        }
        
		vh.label.setText(txt);
		
		return convertView;
	}
}
