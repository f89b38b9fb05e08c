package com.briravia.wp8launcher.setting;

import android.os.AsyncTask;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.mgyun.login.account.LoginUser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Posts the comment off the main thread to the theme's comment list, as the comments tab reads
 * them ({"themeid","nick","content","date","starCount"}); the screen closes once it is sent.
 */
class ThemeCommentSendTask extends AsyncTask<Void, Void, Boolean> {
	final ThemeCommentAct act;
	final JSONObject comment = new JSONObject();

	ThemeCommentSendTask(ThemeCommentAct act, String content) {
		this.act = act;
		try {
			comment.put("themeid", act.themeId).put("nick", LoginUser.getInstance(act).getNickName()).put("content", content)
					.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("starCount", act.score);
		} catch (Exception e) {
			// plain values always go in
		}
	}

	protected Boolean doInBackground(Void... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/wp8/ThemeRlyList.aspx").openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(comment.toString().getBytes("UTF-8"));
			}
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		}
	}

	protected void onPostExecute(Boolean sent) {
		ToastUtil.show(act, sent ? R.string.comment_sent : R.string.comment_failed);
		if (sent)
			act.finish();
	}
}
