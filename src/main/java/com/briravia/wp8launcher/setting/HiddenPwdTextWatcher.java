/*
 * Watches text changes against the activity's pwdInput field and shows the pwd_time_error message
 * on some edits.
 */
package com.briravia.wp8launcher.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.briravia.wp8launcher.R;

class HiddenPwdTextWatcher implements TextWatcher {

    final HiddenAppPwdAct activity;

    HiddenPwdTextWatcher(HiddenAppPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            String oldValue = activity.pwdInput.getText().toString();
            String newValue = s.toString();
            // The error shows only when the new text is at least as long as the field's text and
            // differs from it. Empty text, and text that has become shorter, show nothing.
            if (newValue.length() >= oldValue.length() && !newValue.equals(oldValue))
                activity.showError(R.string.pwd_time_error);
        }
    }

}
