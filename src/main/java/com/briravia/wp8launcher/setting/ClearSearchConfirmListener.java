/*
 * Runs when the delete button of the clear-search-history confirmation is pressed: it wipes the
 * stored search history, then tells the user with a toast.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;
import android.widget.Toast;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.ClearDatabase;

class ClearSearchConfirmListener implements View.OnClickListener {

    final ClearSearchHistoryClickListener clearListener;

    ClearSearchConfirmListener(ClearSearchHistoryClickListener listener) {
        clearListener = listener;
    }
    @Override
    public void onClick(View v) {
        ClearDatabase.clearSearchHistory();
        // Uses the activity of the listener that opened the dialog for both the toast context and
        // its text.
        Toast.makeText(clearListener.activity, clearListener.activity.getString(R.string.clear_success), 500).show();
    }
}
