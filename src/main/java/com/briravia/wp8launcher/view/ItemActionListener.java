/*
 * Handles clicks on a download item's popup menu. Start runs the holder's task through the
 * download manager and then refreshes the host's list. Delete only opens a confirmation dialog,
 * whose buttons get this listener. All host state is reached through the holder.parent.host chain.
 */
package com.briravia.wp8launcher.view;

import android.view.View;
import android.widget.PopupWindow;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.DbManager;
import com.briravia.wp8launcher.download.DownloadManager;

class ItemActionListener implements View.OnClickListener {

    final PopupWindow popupWindow;
    final ItemMenuHolder holder;

    ItemActionListener(final ItemMenuHolder holder, final PopupWindow popupWindow) {
        this.holder = holder;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // The download starts before the list is re-queried, so that the query can pick up
                // the task's changed state.
                DownloadManager.getInstance(this.holder.parent.host.context).start(this.holder.downloadTask);
                // Reload the list so the adapter shows the new state
                this.holder.parent.host.downloads = DbManager.getInstance().queryDownloads(this.holder.parent.host.queryKey, 1,
                        this.holder.parent.host.queryValue);
                this.holder.parent.host.adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Nothing is deleted here; the OkClickListener gets this listener, and with it the
                // holder and the popup.
                new AlertDialogBuilder(this.holder.parent.host.context)
                        .setTitle(this.holder.parent.host.context.getString(R.string.warning))
                        .setMessage(this.holder.parent.host.context.getString(R.string.if_delete_file))
                        .setPositiveButton(this.holder.parent.host.context.getString(R.string.ok),
                                new OkClickListener(this))
                        .setNegativeButton(this.holder.parent.host.context.getString(R.string.cancel),
                                new CancelClickListener(this)).show();
                break;
            default:
                break;
        }
        // Runs for every click, even unknown ids, so the popup closes whichever action was picked.
        this.popupWindow.dismiss();
    }
}
