/*
 * Lists the downloads whose file path starts with the theme folder. It queries DbManager again on
 * every resume, so state changes made while the screen was away appear. The adapter reads the
 * downloads field directly, and taps go to DownloadItemClickListener.
 */
package com.briravia.wp8launcher.download;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.DbManager;
import com.briravia.wp8launcher.db.ThemeDatabase;

import java.util.List;

/**
 * The theme downloads, newest first, each with its state; a tap on one offers to start it again
 * or to delete it with its file.
 */
public class DownloadAct extends NoSearchAct {
	public Context context;
	public List<DownloadTask> downloads;
	// The downloads listed: those whose file lies in the theme folder.
	public String queryKey = "dir";
	public String queryValue;
	public DownloadAdapter adapter;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_download);
		context = this;
		// The download folder is the theme folder itself, so every task filed there matches by
		// prefix, whether finished or not.
		queryValue = ThemeDatabase.getDownloadDir();
		adapter = new DownloadAdapter(this);
		ListView list = (ListView) findViewById(R.id.download_list);
		list.setEmptyView(findViewById(R.id.download_empty));
		list.setAdapter(adapter);
		list.setOnItemClickListener(new DownloadItemClickListener(this));
		((TextView) findViewById(R.id.title_view)).setText(R.string.download_manager);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Order 1 lists the newest first. The list is replaced before notifyDataSetChanged so that
		// the adapter reads the new count.
		downloads = DbManager.getInstance().queryDownloads(queryKey, 1, queryValue);
		adapter.notifyDataSetChanged();
	}
}
