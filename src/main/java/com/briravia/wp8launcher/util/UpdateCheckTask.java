package com.briravia.wp8launcher.util;

import android.os.AsyncTask;

import com.briravia.wp8launcher.R;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Asks the server for the latest version ({"versionCode":n}) off the main thread.
 */
class UpdateCheckTask extends AsyncTask<Void, Void, Integer> {
    final ActivityHelper helper;

    UpdateCheckTask(ActivityHelper activityHelper) {
        helper = activityHelper;
    }

    protected Integer doInBackground(Void... params) {
        try (InputStream in = new URL(helper.context.getString(R.string.server_url) + "update").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getInt("versionCode");
        } catch (Exception e) {
            return -1;
        }
    }

    protected void onPostExecute(Integer latest) {
        helper.onChecked(latest);
    }
}
