/*
 * Listens for download broadcasts about the paper currently shown in LockScreenPaperDetailAct. For
 * a known state it shows a toast, then it reloads that paper into the current image view.
 */
package com.briravia.wp8launcher.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.download.DownloadTask;

class DownloadStateReceiver extends BroadcastReceiver {

    final LockScreenPaperDetailAct activity;

    DownloadStateReceiver(LockScreenPaperDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("download_broadcast_action")) {
            DownloadTask task = (DownloadTask) intent.getSerializableExtra("FileSeed");
            // Only the task whose key equals the current paper's URL is handled, so broadcasts for
            // other papers are ignored.
            if (task.getKey().equals(activity.currentPaper.getUrl())) {
                // States 2, 8, 16 and 32 each map to one toast, and any other state shows nothing.
                switch (task.getState()) {
                    case 2:
                        ToastUtil.show(context, context.getString(R.string.downloading_msg));
                        break;
                    case 8:
                        ToastUtil.show(context, context.getString(R.string.download_finish_msg));
                        break;
                    case 16:
                        ToastUtil.show(context, context.getString(R.string.download_stop_msg));
                        break;
                    case 32:
                        ToastUtil.show(context, context.getString(R.string.download_error_msg));
                        break;
                    default:
                        break;
                }
                // The paper is reloaded on every matching broadcast, including states that show no
                // toast.
                activity.loadPaper(activity.currentPaper, activity.currentImageView);
            }
        }
    }

}
