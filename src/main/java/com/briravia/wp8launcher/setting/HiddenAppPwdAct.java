/*
 * Reads the stored hidden-apps password once, in onCreate. An empty one puts the screen in set
 * mode, with the confirm field shown and a watcher on it. submit checks either the pair of entries
 * or the single entry against the stored value, shows an error and stays on a mismatch, and
 * otherwise finishes with RESULT_OK. In set mode it also stores the new password first. Closing
 * finishes without setting a result, which the caller receives as RESULT_CANCELED.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;

/**
 * Asks for the password of the hidden apps. While none is stored it sets one instead: typed
 * twice, the second entry checked against the first as it is typed. A right or newly set password
 * comes back as extral_enable.
 */
public class HiddenAppPwdAct extends NoSearchAct {
	EditText pwdInput;
	private EditText confirmInput;
	private TextView errorText;
	private String password;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_hidden_pwd);
		password = settings.getHiddenAppsPassword();
		pwdInput = (EditText) findViewById(R.id.hidden_pwd_input);
		confirmInput = (EditText) findViewById(R.id.hidden_pwd_confirm);
		errorText = (TextView) findViewById(R.id.hidden_pwd_error);
		if (TextUtils.isEmpty(password)) {
			((TextView) findViewById(R.id.hidden_pwd_title)).setText(R.string.hidden_pwd_set);
			confirmInput.setVisibility(View.VISIBLE);
			confirmInput.addTextChangedListener(new HiddenPwdTextWatcher(this));
		}
		findViewById(R.id.hidden_pwd_ok).setOnClickListener(new HiddenPwdClickListener(this));
		findViewById(R.id.hidden_pwd_close).setOnClickListener(new HiddenPwdCloseListener(this));
	}

	void showError(int resId) {
		errorText.setText(resId);
		errorText.setVisibility(View.VISIBLE);
	}

	void submit() {
		String text = pwdInput.getText().toString();
		if (TextUtils.isEmpty(password)) {
			// Entries "1234" and "1234" store 1234. Entries "1234" and "124", or two empty fields,
			// show the error and store nothing.
			if (TextUtils.isEmpty(text) || !text.equals(confirmInput.getText().toString())) {
				showError(R.string.pwd_time_error);
				return;
			}
			settings.setHiddenAppsPassword(text);
		} else if (!text.equals(password)) {
			showError(R.string.hidden_pwd_error);
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("extral_enable", true));
		finish();
	}

	/**
	 * The password panel fills the screen, so hiding it closes the screen with no answer.
	 */
	void setPwdVisible(boolean visible) {
		if (!visible)
			finish();
	}
}
