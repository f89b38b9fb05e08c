/*
 * Lists every app from the model as a tappable row inside a scroll view. Each row's listener holds
 * its index into apps, and pick uses that index to put the app's intent and title into the
 * launching intent, returned with RESULT_OK. loadApps is the one method subclasses override to
 * change what is listed.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anall.apps.model.AppInfo;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.view.OverScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an app to bind to a tile: one row each, titled "extral_text" or the screen's label. It
 * answers on the launching intent with the app's intent ("extral_intent") and name ("extral_name").
 */
public class AppPickAct extends ViewPageAct {
	final List<AppInfo> apps = new ArrayList<AppInfo>();

	@Override
	protected void initView() {
		String title = getIntent().getStringExtra("extral_text");
		titleView.setText(title != null ? title : getTitle());
		// apps is filled once, before the rows are built, because each row's index points into it.
		apps.addAll(loadApps());
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < apps.size(); i++) {
			TextView row = new TextView(this);
			row.setText(apps.get(i).title);
			row.setTextSize(22);
			row.setTextColor(textColor);
			row.setPadding(32, 16, 32, 16);
			row.setOnClickListener(new AppPickClickListener(this, i));
			list.addView(row);
		}
		OverScrollView scroll = new OverScrollView(this);
		scroll.addView(list);
		addPage(getTitle().toString(), scroll);
	}

	List<AppInfo> loadApps() {
		return AnallApp.getInstance().getModel().getAllApps().items;
	}

	void pick(int index) {
		// The incoming intent is reused as the answer, so the caller also gets back the extras it
		// sent, such as extral_text.
		Intent intent = getIntent();
		intent.putExtra("extral_intent", apps.get(index).intent);
		intent.putExtra("extral_name", apps.get(index).title);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
