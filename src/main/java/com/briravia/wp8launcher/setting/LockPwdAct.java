/*
 * Builds one page with the password switch and the change row, both set from the password stored
 * in LockScreenConfig. Whatever PwdSetAct returns, onActivityResult reads the stored password
 * again. The switch and the row therefore always match the store rather than the last tap.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.view.SeekButton;
import com.briravia.wp8launcher.view.SettingLinear;

/**
 * The lock-screen password: a switch that sets one (PwdSetAct, request 1) or, after the current
 * one is typed, turns it off, and a row that changes it (request 2) while one is set.
 */
public class LockPwdAct extends ViewPageAct {
	LockScreenConfig pwdHelper;
	SeekButton pwdSwitch;
	private SettingLinear modifyRow;

	@Override
	protected void initView() {
		titleView.setText(R.string.lock_screen_settings);
		pwdHelper = new LockScreenConfig(this);
		View view = LayoutInflater.from(this).inflate(R.layout.act_lock_pwd, null);
		((TextView) view.findViewById(R.id.pwd_switch_label)).setTextColor(textColor);
		pwdSwitch = (SeekButton) view.findViewById(R.id.pwd_switch);
		pwdSwitch.setOnSeekChangedListener(new LockPwdSwitchListener(this));
		modifyRow = (SettingLinear) view.findViewById(R.id.pwd_modify);
		modifyRow.setTitle(getString(R.string.lock_pwd_modify), 0, 0);
		modifyRow.setOnClickListener(new LockPwdModifyListener(this));
		// Must run after modifyRow is found, because setLockEnabled changes that row.
		showStoredState();
		addPage(getString(R.string.lock_set_pwd), view);
	}

	// The switch is on while a password is stored.
	private void showStoredState() {
		// A null or empty password counts as none, which means the switch is off and the change
		// row hidden.
		boolean set = !TextUtils.isEmpty(pwdHelper.getPassword());
		pwdSwitch.setState(set);
		setLockEnabled(set);
	}

	/**
	 * The password can be changed only while one is set.
	 */
	void setLockEnabled(boolean enabled) {
		// GONE rather than INVISIBLE, so the hidden row takes no space.
		modifyRow.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * PwdSetAct stores the password itself; a cancelled one leaves the switch as the store says.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If the user turns the switch on and then backs out of PwdSetAct, nothing is stored, so
		// the switch goes back off.
		showStoredState();
	}
}
