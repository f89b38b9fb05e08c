/*
 * initView inflates one form, styles its inputs and buttons in the screen's text colour, and hides
 * the current-password field unless modify is set. Save and cancel go to separate listeners. The
 * modify flag is read once and decides both the page title and which checks savePassword makes.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.anall.screenlock.config.LockScreenConfig;
import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;

/**
 * Sets the lock-screen password: the new one twice, and with "extral_modify" the current one
 * first. A stored password answers RESULT_OK.
 */
public class PwdSetAct extends ViewPageAct {
	LockScreenConfig pwdHelper;
	boolean modify;
	EditText oldInput;
	EditText newInput;
	EditText confirmInput;

	@Override
	protected void initView() {
		titleView.setText(R.string.lock_screen_settings);
		pwdHelper = new LockScreenConfig(this);
		// Without extral_modify the old-password field is neither shown nor checked, so nothing
		// asks for the stored password before a new one is set.
		modify = getIntent().getBooleanExtra("extral_modify", false);
		View view = LayoutInflater.from(this).inflate(R.layout.act_pwd_set, null);
		oldInput = bindInput(view, R.id.pwd_old);
		newInput = bindInput(view, R.id.pwd_new);
		confirmInput = bindInput(view, R.id.pwd_confirm);
		oldInput.setVisibility(modify ? View.VISIBLE : View.GONE);
		bindButton(view, R.id.pwd_save).setOnClickListener(new PwdSetSaveClickListener(this));
		bindButton(view, R.id.pwd_cancel).setOnClickListener(new PwdSetCancelClickListener(this));
		addPage(getString(modify ? R.string.lock_pwd_modify : R.string.lock_set_pwd), view);
	}

	private EditText bindInput(View view, int id) {
		EditText input = (EditText) view.findViewById(id);
		input.setTextColor(textColor);
		input.setHintTextColor(Color.GRAY);
		return input;
	}

	private Button bindButton(View view, int id) {
		Button button = (Button) view.findViewById(id);
		button.setTextColor(textColor);
		button.setBackgroundResource(getButtonBackgroundRes());
		return button;
	}

	/**
	 * Refuses a wrong current password, an empty new one and two entries that differ; else stores
	 * the new password and closes.
	 */
	void savePassword() {
		String pwd = newInput.getText().toString();
		// This check runs first, so a wrong old password is reported even when the new entries are
		// also empty or differ; equals against a null stored password never matches.
		if (modify && !oldInput.getText().toString().equals(pwdHelper.getPassword())) {
			ToastUtil.show(this, R.string.pwd_current_error);
		} else if (pwd.length() == 0) {
			ToastUtil.show(this, R.string.pwd_new_hint);
		} else if (!pwd.equals(confirmInput.getText().toString())) {
			ToastUtil.show(this, R.string.pwd_time_error);
		} else {
			pwdHelper.setPassword(pwd);
			// RESULT_OK is set only on this branch; every refusal shows a toast and leaves the
			// screen open.
			setResult(RESULT_OK);
			finish();
		}
	}
}
