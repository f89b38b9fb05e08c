/*
 * Deletes the theme shown by the owning detail view, then closes its activity. A file theme loses
 * its file, gets a success toast only when the delete returns true, and has its download entry
 * dropped by theme directory and file name plus ".anall". Any other theme goes to the system
 * uninstaller by package name.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.ThemeDatabase;
import com.briravia.wp8launcher.download.DownloadManager;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {

    final ThemeDetailView owner;

    DeleteClickListener(ThemeDetailView detailView) {
        owner = detailView;
    }

    @Override
    public void onClick(View btn) {
        if (owner.activity.localTheme.isFileTheme()) {
            File file = new File(ThemeDatabase.getThemePath(owner.activity.localTheme.fileName));
            if (file.delete()) {
                ToastUtil.show(btn.getContext(), R.string.delete_succeed);
            }
            // Runs whether or not the file delete succeeded, so the download entry is dropped even
            // when the file was already gone.
            DownloadManager.getInstance(owner.activity).removeDownload(ThemeDatabase.getThemeDir(),
                owner.activity.localTheme.fileName + ".anall");
        } else {
            // an installed theme package is removed through the system uninstaller
            Uri uri = Uri.parse("package:" + owner.activity.localTheme.resolveInfo.activityInfo.packageName);
            Intent intent = new Intent(Intent.ACTION_DELETE, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.activity.startActivityForResult(intent, 1);
        }
        // Runs on both branches, right after the uninstall screen is launched in the package case.
        owner.activity.finish();
    }
}
