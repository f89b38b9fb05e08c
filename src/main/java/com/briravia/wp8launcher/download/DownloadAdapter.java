/*
 * Draws each row of DownloadAct from the host's downloads list, which it reads directly, so its
 * count follows whatever list the host last set. Rows are recycled through an ItemMenuHolder kept
 * as the view's tag. Each bind stores the task on the holder, so the menu opened by a tap acts on
 * that row's task.
 */
package com.briravia.wp8launcher.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.ItemMenuHolder;

import java.io.File;

/**
 * The rows of the download list: a download's file name and its state.
 */
public class DownloadAdapter extends BaseAdapter {
	public final DownloadAct host;

	DownloadAdapter(DownloadAct host) {
		this.host = host;
	}

	public int getCount() {
		// Before the first onResume the list is null, and that counts as empty.
		return host.downloads == null ? 0 : host.downloads.size();
	}

	public Object getItem(int position) {
		return host.downloads.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemMenuHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(host).inflate(R.layout.item_download, null);
			holder = new ItemMenuHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.item_text);
			holder.state = (TextView) convertView.findViewById(R.id.item_state);
			convertView.setTag(holder);
		} else {
			holder = (ItemMenuHolder) convertView.getTag();
		}
		holder.downloadTask = host.downloads.get(position);
		// Shows the last path part without .anall: themes/dark.anall shows as dark.
		holder.title.setText(new File(holder.downloadTask.fileName).getName().replace(".anall", ""));
		int state = holder.downloadTask.getState();
		// State 8 shows done and states 1 or 2 show downloading; 0, 16 and 32 all show as stopped.
		holder.state.setText(state == 8 ? R.string.download_done : state == 1 || state == 2 ? R.string.downloading_msg
				: R.string.download_stopped);
		return convertView;
	}
}
