/*
 * Builds the detail page that shows a theme's size, version, model and time in the host activity's
 * text color. In read-only mode the share text and action button are hidden; otherwise the button
 * reloads content through DetailRefreshListener. loadContent fills the texts from the activity's
 * info lines, then updates the download bar. updateProgress reads the stored download task of a
 * remote theme and writes the percent and bar visibility back to fields on the activity, which
 * other views share.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.download.DownloadTask;
import com.briravia.wp8launcher.db.DbManager;
import com.briravia.wp8launcher.setting.ThemeDetailAct;

public class ThemeDetailPage implements ContentPage {

    final ThemeDetailAct activity;
    private View rootView;
    private TextView sizeText;
    private TextView versionText;
    private TextView modelText;
    private TextView timeText;
    private TextView designerText;
    private TextView shareText;
    private Button actionButton;
    /**
     * Set once in the constructor; decides whether the share text and action button show.
     */
    private boolean readOnly;
    private boolean loaded;
    public ProgressBar progressBar;

    public ThemeDetailPage(ThemeDetailAct activity, boolean readOnly) {
        this.activity = activity;
        this.readOnly = readOnly;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_theme_detail, null);

        sizeText = (TextView) rootView.findViewById(R.id.size);

        versionText = (TextView) rootView.findViewById(R.id.version);

        modelText = (TextView) rootView.findViewById(R.id.model);

        timeText = (TextView) rootView.findViewById(R.id.time);

        designerText = (TextView) rootView.findViewById(R.id.designer);

        shareText = (TextView) rootView.findViewById(R.id.tv_share_info);

        actionButton = (Button)rootView.findViewById(R.id.btn1);
        View layout = rootView.findViewById(R.id.layout_theme_detail);

        progressBar = (ProgressBar)rootView.findViewById(R.id.pb_percent);

        // Replaces the default progress drawable before any progress is set.
        Drawable progressDrawable = activity.getResources().getDrawable(R.drawable.progress_style_orange);
        progressBar.setProgressDrawable(progressDrawable);

        int textColor = activity.textColor;
        sizeText.setTextColor(textColor);
        versionText.setTextColor(textColor);
        modelText.setTextColor(textColor);
        timeText.setTextColor(textColor);
        designerText.setTextColor(textColor);
        shareText.setTextColor(textColor);
        actionButton.setTextColor(textColor);


        // The inner layout, not the root view, takes the background color.
        layout.setBackgroundColor(activity.getBackgroundColor());

        // A read-only page gets no click listener, so its button does nothing even if shown.
        if (readOnly) {
            shareText.setVisibility(View.INVISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
        }else {
            actionButton.setBackgroundResource(activity.getButtonBackgroundRes());
            actionButton.setOnClickListener(new DetailRefreshListener(this));
        }
        actionButton.setVisibility(readOnly ? View.INVISIBLE : View.VISIBLE);
    }


    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false so the result is not treated as handled by this page.
        return false;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public boolean isHeaderShown() {
        return false;
    }

    @Override
    public void refreshState() {
        updateProgress();
    }

    @Override
    public void loadContent() {
        if (!loaded) {
            // The info array needs at least four entries in the order size, version, model, time;
            // a null array leaves the texts and the bar unchanged.
            String[] infos = activity.getThemeInfoLines();
            if (infos != null) {
                sizeText.setText(String.format(activity.getString(R.string.theme_dt_size), infos[0]));
                versionText.setText(String.format(activity.getString(R.string.theme_dt_version), infos[1]));
                modelText.setText(String.format(activity.getString(R.string.theme_dt_model), infos[2]));
                timeText.setText(String.format(activity.getString(R.string.theme_dt_time), infos[3]));
                updateProgress();
            }
        }
    }

    @Override
    public LinearLayout[] getLoadingViews() {
        // Null because this page has no loading placeholders.
        return null;
    }

    /**
     * Does nothing while activity.theme is null. A bound local theme only gets its bar hidden.
     */
    private void updateProgress() {
        if (activity.theme != null) {
            // Only a remote theme has a download task to read.
            if (activity.isRemote()) {
                activity.downloadPercent = 0;

                String key = activity.theme.downloadUrl;
                // Expects a stored task for this key, since getState is called on the result
                // without a null check.
                DownloadTask task = DbManager.getInstance().getTask(key);
                // Status 8 hides the bar, the same status the poll handler treats as finished.
                if (task.getState() != 8) {
                    activity.progressVisibility = View.VISIBLE;
                }else {
                    activity.progressVisibility = View.INVISIBLE;
                }

                // percentage downloaded, kept within 0..99
                if(task.getTotalSize() > 0) {
                    // Example: 750 of 1000 bytes gives 75; 1000 of 1000 gives 100, held at 99; a
                    // negative result is raised to 0.
                    activity.downloadPercent = (int)((task.getDownloadedSize() * 100L) / task.getTotalSize());
                    activity.downloadPercent = activity.downloadPercent>99?99:activity.downloadPercent;
                    if(activity.downloadPercent<0) {
                        activity.downloadPercent = 0;
                    }
                }

                // Below 1 percent the bar stays visible only while the task state is 2; a task at
                // 0 percent in any other state hides it.
                if(activity.downloadPercent <1 && task.getState()!=2){
                    activity.progressVisibility = View.INVISIBLE;
                }

                // downloadPercent stays 0 when the total size is zero or unknown.
                progressBar.setProgress(activity.downloadPercent);
                progressBar.setVisibility(activity.progressVisibility);
            } else {
                // A local theme has no download, so the bar is hidden.
                activity.progressVisibility = View.INVISIBLE;
                progressBar.setVisibility(activity.progressVisibility);
            }
        }
    }

}
