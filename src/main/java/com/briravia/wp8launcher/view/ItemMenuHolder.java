/*
 * Holds the title and state views and the download task of one row in a DownloadAdapter list, and
 * opens a popup menu under that row. Both menu entries share one ItemActionListener built with
 * this holder and the popup. That listener reaches the task and the adapter's host through this
 * holder's fields.
 */
package com.briravia.wp8launcher.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.download.DownloadAdapter;
import com.briravia.wp8launcher.download.DownloadTask;

/**
 * A row of the download list with its download, whose menu offers to start it or delete it.
 */
public class ItemMenuHolder {
    final DownloadAdapter parent;
    public DownloadTask downloadTask;
    public TextView title;
    public TextView state;

    public ItemMenuHolder(DownloadAdapter parent) {
        this.parent = parent;
    }

    public void showMenu(View row) {
        View menu = LayoutInflater.from(parent.host).inflate(R.layout.popup_download_menu, null);
        // The popup is made as wide as the row it drops down from.
        PopupWindow popup = new PopupWindow(menu, row.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ItemActionListener listener = new ItemActionListener(this, popup);
        menu.findViewById(R.id.tv_start).setOnClickListener(listener);
        menu.findViewById(R.id.tv_delete).setOnClickListener(listener);
        popup.showAsDropDown(row);
    }
}
