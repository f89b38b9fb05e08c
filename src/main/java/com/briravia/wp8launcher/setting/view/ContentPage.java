/*
 * Contract for one page hosted in a settings screen: it supplies its view, loads its content,
 * refreshes its state and may consume activity results.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

public  interface ContentPage {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);
	View getView();
	boolean isHeaderShown();
	void refreshState();
	LinearLayout[] getLoadingViews();
	void loadContent();
}
