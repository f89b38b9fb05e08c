/*
 * Only afterTextChanged acts, reading the length of the whole text after each edit. INVISIBLE
 * rather than GONE keeps the button's space, so the row around it does not shift.
 */
package com.briravia.wp8launcher.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the query field holds text.
 */
class SearchTextWatcher implements TextWatcher {
	final SearchAct activity;

	SearchTextWatcher(SearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.cancelButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
