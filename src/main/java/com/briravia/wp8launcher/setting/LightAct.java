/*
 * onCreate chooses between the torch and the screen light. The duration comes from the
 * light_long_seconds array, indexed by the lightLong extra. If lightMode is 1 or no camera has a
 * flash, it hands off to LightScreenAct and finishes. Otherwise the switch drives applyState,
 * which sets the torch and restarts the countdown. showLight counts down through the timeout field
 * and message 100, which is sent once a second. onDestroy unchecks the switch so the torch goes
 * off.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.briravia.wp8launcher.R;

/**
 * The light of a tile whose open mode is 1: the camera's torch, switched by lightSwitch and the off
 * button, and off by itself after the tile's light duration. Light mode 1, or a phone without a
 * flash, shows the screen light instead.
 */
public class LightAct extends Activity implements CompoundButton.OnCheckedChangeListener {
	// Seconds left before the light goes off by itself.
	int timeout;
	CompoundButton lightSwitch;
	// The tile's light duration in seconds; 0 keeps the light on until it is turned off.
	private int duration;
	private View offButton;
	private TextView timeView;
	private CameraManager cameraManager;
	/**
	 * Null when no camera has a flash. In that case the activity finishes before setContentView.
	 */
	private String cameraId;
	private final Handler handler = new LightMessageHandler(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// A missing extra gives index 0. lightLong 2 picks the third entry, and an index past the
		// array's end throws.
		duration = getResources().getIntArray(R.array.light_long_seconds)[getIntent().getIntExtra("lightLong", 0)];
		cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
		cameraId = findTorch();
		if (getIntent().getIntExtra("lightMode", 0) == 1 || cameraId == null) {
			// The duration becomes the screen light's timeout, so both kinds of light end after
			// the same number of seconds.
			startActivity(new Intent(this, LightScreenAct.class).putExtra("timeout", duration));
			finish();
			return;
		}
		setContentView(R.layout.act_light);
		lightSwitch = (CompoundButton) findViewById(R.id.light_switch);
		lightSwitch.setOnCheckedChangeListener(this);
		offButton = findViewById(R.id.light_off);
		offButton.setOnClickListener(new LightOffClickListener(this));
		timeView = (TextView) findViewById(R.id.light_time);
		// The light goes on as soon as the screen is up.
		handler.sendEmptyMessage(0);
	}

	// The first camera that has a flash, or null.
	private String findTorch() {
		try {
			for (String id : cameraManager.getCameraIdList()) {
				// Boolean.TRUE.equals treats a missing characteristic, which is null, as no flash.
				if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE)))
					return id;
			}
		} catch (CameraAccessException e) {
		}
		return null;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		applyState();
	}

	/**
	 * Puts the torch in the switch's state. Switching on starts the count down of the light
	 * duration.
	 */
	void applyState() {
		boolean on = lightSwitch.isChecked();
		try {
			// A failure to set the torch is ignored, and the countdown below still follows the
			// switch.
			cameraManager.setTorchMode(cameraId, on);
		} catch (CameraAccessException e) {
		}
		// Dropping pending ticks first means only one countdown runs, even when the switch flips
		// several times.
		handler.removeMessages(100);
		timeView.setText("");
		// Switching off leaves the time text empty and starts no countdown.
		if (on && duration > 0)
			showLight(duration);
	}

	/**
	 * Shows the seconds left and counts one down each second; at none the light goes off as by the
	 * off button.
	 */
	void showLight(int timeout) {
		if (timeout <= 0) {
			// performClick runs the off button's listener, the same path as a real tap.
			offButton.performClick();
			return;
		}
		timeView.setText(getString(R.string.light_time_left, timeout));
		// With a duration of 3, this call shows 3 and stores 2 in timeout for the next tick.
		this.timeout = timeout - 1;
		handler.sendEmptyMessageDelayed(100, 1000);
	}

	@Override
	protected void onDestroy() {
		// lightSwitch stays null when onCreate handed off to the screen light, hence the check
		// below. Unchecking fires onCheckedChanged, which turns the torch off.
		super.onDestroy();
		// Leaving the screen turns the torch off.
		if (lightSwitch != null)
			lightSwitch.setChecked(false);
	}
}
