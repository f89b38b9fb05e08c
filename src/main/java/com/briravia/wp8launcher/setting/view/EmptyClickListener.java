/*
 * Its onClick has an empty body, so a view using this listener does nothing when clicked.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final AppCellEditor editor;
	
	EmptyClickListener(AppCellEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v)
	{
		// 仅拦截点击，不做处理
	}
}
