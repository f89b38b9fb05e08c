/*
 * Deletes the shown theme and closes the detail screen. A file theme has its file deleted, with a
 * toast only when that succeeds, and its download entry removed. Any other theme is handed to the
 * system uninstall screen for its package.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.ThemeDatabase;
import com.briravia.wp8launcher.download.DownloadManager;

import java.io.File;

class ThemeDetailDeleteClickListener implements View.OnClickListener {
    final ThemeDetailAct activity;
    ThemeDetailDeleteClickListener(ThemeDetailAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        if (activity.localTheme.isFileTheme()) {
            File file = new File(ThemeDatabase.getThemePath(activity.localTheme.fileName));
            if (file.delete()) {
                ToastUtil.show(v.getContext(), R.string.delete_succeed);
            }
            // Runs even when the file delete fails, so the download entry is dropped either way.
            DownloadManager.getInstance(activity).removeDownload(ThemeDatabase.getThemeDir(), activity.localTheme.fileName + ".anall");
        } else {
            Uri uri = Uri.parse("package:" + activity.localTheme.resolveInfo.activityInfo.packageName);
            Intent it = new Intent(Intent.ACTION_DELETE, uri);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(it, 1);
        }
        // Finishes right after starting the uninstall screen, so the activity does not wait for
        // its result.
        activity.finish();
    }
}
