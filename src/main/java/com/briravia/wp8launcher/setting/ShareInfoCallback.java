/*
 * Fills the share statistics screen from a response message: on success it shows the user's
 * nickname and id and five counts, and clears the activity's needRefresh flag.
 */
package com.briravia.wp8launcher.setting;

import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.briravia.wp8launcher.data.ResponseData;
import com.briravia.wp8launcher.setting.model.ShareStats;

class ShareInfoCallback implements MessageCallback {
	final MyShareAct activity;

	ShareInfoCallback(MyShareAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(int what, boolean refresh) {
	};

	@Override
	public void onMessage(int what, boolean refresh, Message msg) {
		// msg.obj must be a ResponseData or null. A null or failed response, or missing counts,
		// leaves every field and needRefresh unchanged.
		ResponseData respData = (ResponseData) msg.obj;
		if (respData != null) {
			if (!(respData.isFailed())) {
				ShareStats stats = (ShareStats) respData
						.getData();
				if (stats != null) {
					activity.needRefresh = false;
					// counts joins the passed, checking and rejected counts with commas, so 5, 2
					// and 0 give "5,2,0", which the tab listener forwards to the themes screen.
					activity.counts = stats.getPassedCount() + "," + stats.getCheckingCount()
							+ "," + stats.getRejectedCount();
					// activity.user is read without a check, so it must be set before a successful
					// response arrives.
					activity.userText.setText(activity.user.getNickName() + "("
							+ activity.user.getUserId() + ")");
					activity.shareCountText.setText(stats.getShareCount() + "");
					activity.downloadCountText.setText(stats.getDownloadCount() + "");
					activity.passedCountText.setText(stats.getPassedCount() + "");
					activity.checkingCountText.setText(stats.getCheckingCount() + "");
					activity.rejectedCountText.setText(stats.getRejectedCount() + "");
				}
			}
		}
	}

}
