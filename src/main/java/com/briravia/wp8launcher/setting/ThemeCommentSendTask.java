/*
 * Builds the form body on the calling thread from the theme id, the score, the signed-in nick and
 * the current time. It posts the body in doInBackground and reports the outcome on the main
 * thread.
 */
package com.briravia.wp8launcher.setting;

import android.os.AsyncTask;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.mgyun.login.account.LoginUser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Posts the comment off the main thread, as a form, to the theme's comment list, in the fields
 * the comments tab reads (themeid, nick, content, date, starCount); the screen closes once it is
 * sent.
 */
class ThemeCommentSendTask extends AsyncTask<Void, Void, Boolean> {
	final ThemeCommentAct act;
	final String form;

	ThemeCommentSendTask(ThemeCommentAct act, String content) {
		this.act = act;
		// Score and time are captured here, so later star taps don't change a task already made;
		// the time is formatted to the minute in the device's default time zone.
		form = "themeid=" + act.themeId + "&nick=" + FileNameUtil.encode(LoginUser.getInstance(act).getNickName()) + "&content="
				+ FileNameUtil.encode(content) + "&date=" + FileNameUtil.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
				+ "&starCount=" + act.score;
	}

	protected Boolean doInBackground(Void... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/wp8/ThemeRlyList.aspx").openConnection();
			// Writing a body turns the request into a POST.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The stream is closed before the response code is read.
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
			// Only 200 counts as sent; any other code, or any exception, gives false.
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		}
	}

	protected void onPostExecute(Boolean sent) {
		ToastUtil.show(act, sent ? R.string.comment_sent : R.string.comment_failed);
		// On failure the screen stays open with the typed text.
		if (sent)
			act.finish();
	}
}
