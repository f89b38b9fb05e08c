/*
 * Click handler for the folder app picker's filter controls. One view opens or closes the filter
 * popup. Five buttons choose which apps the activity's adapter lists and relabel the preview
 * button to match, storing the choice in filterIndex: 0 all, 1 selected, 2 missed, 3 filtered and
 * 4 hidden. Choosing the filter that is already active skips the reload and only dismisses the
 * popup. The hidden-apps button may instead start a password screen, whose result reaches the
 * activity under request code 1001.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;

class FolderAppFilterClickListener implements View.OnClickListener {
    final FolderAppPickAct folderPickAct;

    FolderAppFilterClickListener(FolderAppPickAct act)
    {
        this.folderPickAct = act;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            // Literal id 19 is matched alongside the layout ids; it calls toggleFilterPopup
            // instead of choosing a filter, and it leaves the popup's state to that method.
            case 19:
                this.folderPickAct.toggleFilterPopup();
                break;
            case R.id.dialog_filter_btn_01:
                if (folderPickAct.filterIndex != 0) {
                    folderPickAct.filterIndex = 0;
                    // showHidden is passed on, so whatever hidden-app setting was last made
                    // carries into this listing too.
                    folderPickAct.appAdapter.showAllApps(folderPickAct.showHidden);
                    folderPickAct.previewAllButton.setText(R.string.preview_all_app);
                }
                folderPickAct.filterPopup.dismiss();
                break;
            case R.id.dialog_filter_btn_02:
                if (folderPickAct.filterIndex != 1) {
                    folderPickAct.filterIndex = 1;
                    folderPickAct.appAdapter.showSelectedApps(folderPickAct.showHidden);
                    folderPickAct.previewAllButton.setText(R.string.preview_selected_app);
                }
                folderPickAct.filterPopup.dismiss();
                break;
            case R.id.dialog_filter_btn_03:
                if (folderPickAct.filterIndex != 2) {
                    folderPickAct.filterIndex = 2;
                    folderPickAct.appAdapter.showMissedApps(folderPickAct.showHidden);
                    folderPickAct.previewAllButton.setText(R.string.preview_missed_app);
                }
                folderPickAct.filterPopup.dismiss();
                break;
            case R.id.dialog_filter_btn_04:
                if (folderPickAct.filterIndex != 3) {
                    folderPickAct.filterIndex = 3;
                    folderPickAct.appAdapter.showFilteredApps(folderPickAct.showHidden);
                    folderPickAct.previewAllButton.setText(R.string.preview_filter_apps);
                }
                folderPickAct.filterPopup.dismiss();
                break;
            case R.id.dialog_filter_btn_05:
                // When isPreviewAllowed is true, the hidden list is not shown here: the password
                // screen starts under code 1001, and this handler leaves filterIndex and
                // showHidden unchanged.
                if (folderPickAct.isPreviewAllowed()) {
                    Intent intent = new Intent(folderPickAct, HiddenAppPwdAct.class);
                    folderPickAct.startActivityForResult(intent, 1001);
                    folderPickAct.filterPopup.dismiss();
                } else if (folderPickAct.filterIndex != 4) {
                    // Switching to the hidden list also sets showHidden to true, so every later
                    // filter choice passes true to the adapter.
                    folderPickAct.filterIndex = 4;
                    folderPickAct.appAdapter.showHiddenApps();
                    folderPickAct.previewAllButton.setText(R.string.preview_hidden_apps);
                    folderPickAct.showHidden = true;
                    folderPickAct.filterPopup.dismiss();
                } else {
                    folderPickAct.filterPopup.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
