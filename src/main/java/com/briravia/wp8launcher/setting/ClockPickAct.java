/*
 * Overrides loadApps so the app picker lists the activities that answer ACTION_SHOW_ALARMS instead
 * of all apps. Rows, clicks and the answer come unchanged from AppPickAct.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.AlarmClock;

import com.anall.apps.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the clock a clock tile opens: one row for each app that shows alarms, answering as the app
 * picker does.
 */
public class ClockPickAct extends AppPickAct {
	@Override
	List<AppInfo> loadApps() {
		List<AppInfo> clocks = new ArrayList<AppInfo>();
		PackageManager pm = getPackageManager();
		for (ResolveInfo ri : pm.queryIntentActivities(new Intent(AlarmClock.ACTION_SHOW_ALARMS), 0)) {
			AppInfo clock = new AppInfo();
			clock.title = ri.loadLabel(pm).toString();
			// The intent names the exact activity that was found, so opening the tile skips the
			// chooser. NEW_TASK lets the intent be started from a context that is not an activity.
			clock.intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			clocks.add(clock);
		}
		return clocks;
	}
}
