/*
 * Serves as the cancel button handler of the clear-search-history confirmation; its click leaves
 * the history untouched and does nothing.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class ClearSearchCancelListener implements View.OnClickListener {

    final ClearSearchHistoryClickListener clearListener;
    ClearSearchCancelListener(ClearSearchHistoryClickListener listener) {
        clearListener = listener;
    }
    @Override
    public void onClick(View v) {

    }
}
