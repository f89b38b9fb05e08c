/*
 * Holds one type row's label view and is stored as the row's tag so a recycled row reuses it.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.TextView;

class TypeViewHolder
{
	final ThemeTypeAdapter adapter;
	
	TypeViewHolder(ThemeTypeAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
	
	TextView label;
}
