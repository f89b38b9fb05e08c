/*
 * Lets the user choose one of six lock-screen layouts, each shown as a radio button with a preview
 * image. The chosen style is stored in LockScreenConfig as a number from 1 to 6, and the button
 * for the stored value is checked when the page is built. Checking a radio button or tapping its
 * preview both go through selectRadio and then store the matching number. Preview bitmaps are
 * loaded on every resume and released under the same key on destroy.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.BitmapLoader;

public class LockScreenStyleAct extends ViewPageAct implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private RadioButton styleRadio1 = null;
	private RadioButton styleRadio2 = null;
	private RadioButton styleRadio3 = null;
	private RadioButton styleRadio4 = null;
	private RadioButton styleRadio5 = null;
	private RadioButton styleRadio6 = null;
	private ImageView stylePreview1 = null;
	private ImageView stylePreview2 = null;
	private ImageView stylePreview3 = null;
	private ImageView stylePreview4 = null;
	private ImageView stylePreview5 = null;
	private ImageView stylePreview6 = null;
	private LockScreenConfig lockScreenConfig = null;
	private View contentView = null;

	/**
	 * Unchecks all six buttons, then checks the chosen one, so only one stays checked. Unchecking
	 * fires onCheckedChanged with false, which is ignored; checking a button that is already
	 * checked fires no callback, since CompoundButton only reports changes, so there is no loop.
	 */
	private void selectRadio(RadioButton selectButton) {
		styleRadio1.setChecked(false);
		styleRadio2.setChecked(false);
		styleRadio3.setChecked(false);
		styleRadio4.setChecked(false);
		styleRadio5.setChecked(false);
		styleRadio6.setChecked(false);
		selectButton.setChecked(true);
	}

	private void createView() {
		// Config is created here, before bindViews, which reads the saved style from it.
		contentView = LayoutInflater.from(this).inflate(R.layout.act_lock_screen_style_choose_wp8, null);
		lockScreenConfig = new LockScreenConfig(this);
		bindViews();
	}

	private void bindViews() {
		styleRadio1 = (RadioButton) contentView.findViewById(R.id.radio1);
		styleRadio2 = (RadioButton) contentView.findViewById(R.id.radio2);
		styleRadio3 = (RadioButton) contentView.findViewById(R.id.radio3);
		styleRadio4 = (RadioButton) contentView.findViewById(R.id.radio4);
		styleRadio5 = (RadioButton) contentView.findViewById(R.id.radio5);
		styleRadio6 = (RadioButton) contentView.findViewById(R.id.radio6);
		// Listeners are set before the saved style is applied below, so that setChecked call also
		// runs onCheckedChanged and writes the same style back.
		styleRadio1.setOnCheckedChangeListener(this);
		styleRadio2.setOnCheckedChangeListener(this);
		styleRadio3.setOnCheckedChangeListener(this);
		styleRadio4.setOnCheckedChangeListener(this);
		styleRadio5.setOnCheckedChangeListener(this);
		styleRadio6.setOnCheckedChangeListener(this);
		styleRadio1.setTextColor(textColor);
		styleRadio2.setTextColor(textColor);
		styleRadio3.setTextColor(textColor);
		styleRadio4.setTextColor(textColor);
		styleRadio5.setTextColor(textColor);
		styleRadio6.setTextColor(textColor);

		stylePreview1 = (ImageView) contentView.findViewById(R.id.radio_img_01);
		stylePreview2 = (ImageView) contentView.findViewById(R.id.radio_img_02);
		stylePreview3 = (ImageView) contentView.findViewById(R.id.radio_img_03);
		stylePreview4 = (ImageView) contentView.findViewById(R.id.radio_img_04);
		stylePreview5 = (ImageView) contentView.findViewById(R.id.radio_img_05);
		stylePreview6 = (ImageView) contentView.findViewById(R.id.radio_img_06);

		// Every preview gets the same grey background behind its image.
		stylePreview1.setBackgroundColor(Color.parseColor("#959595"));
		stylePreview2.setBackgroundColor(Color.parseColor("#959595"));
		stylePreview3.setBackgroundColor(Color.parseColor("#959595"));
		stylePreview4.setBackgroundColor(Color.parseColor("#959595"));
		stylePreview5.setBackgroundColor(Color.parseColor("#959595"));
		stylePreview6.setBackgroundColor(Color.parseColor("#959595"));

		stylePreview1.setOnClickListener(this);
		stylePreview2.setOnClickListener(this);
		stylePreview3.setOnClickListener(this);
		stylePreview4.setOnClickListener(this);
		stylePreview5.setOnClickListener(this);
		stylePreview6.setOnClickListener(this);

		// A stored value outside 1 to 6 leaves all six buttons unchecked.
		int selectedId = lockScreenConfig.getStyle();
		switch (selectedId) {
		case 1:
			styleRadio1.setChecked(true);

			break;
		case 2:
			styleRadio2.setChecked(true);

			break;
		case 3:
			styleRadio3.setChecked(true);

			break;
		case 4:
			styleRadio4.setChecked(true);

			break;
		case 5:
			styleRadio5.setChecked(true);

			break;
		case 6:
			styleRadio6.setChecked(true);

			break;
		default:
			break;
		}
		// Background mode 0 gives a white background; any other mode gives black.
		contentView.findViewById(R.id.linear_bg).setBackgroundColor(settings.getBackgroundMode() != 0 ? Color.BLACK : Color.WHITE);
	}

	/**
	 * Each preview is loaded at 150 by 244 under this activity's key, which onDestroy passes to
	 * BitmapLoader.release.
	 */
	private void loadPreviews() {
		stylePreview1.setImageBitmap(BitmapLoader.loadBitmap(this, "LockScreenStyleAct", R.drawable.style_01, 150, 244, Color.TRANSPARENT));
		stylePreview2.setImageBitmap(BitmapLoader.loadBitmap(this, "LockScreenStyleAct", R.drawable.style_02, 150, 244, Color.TRANSPARENT));
		stylePreview3.setImageBitmap(BitmapLoader.loadBitmap(this, "LockScreenStyleAct", R.drawable.style_03, 150, 244, Color.TRANSPARENT));
		stylePreview4.setImageBitmap(BitmapLoader.loadBitmap(this, "LockScreenStyleAct", R.drawable.style_04, 150, 244, Color.TRANSPARENT));
		stylePreview5.setImageBitmap(BitmapLoader.loadBitmap(this, "LockScreenStyleAct", R.drawable.style_05, 150, 244, Color.TRANSPARENT));
		stylePreview6.setImageBitmap(BitmapLoader.loadBitmap(this, "LockScreenStyleAct", R.drawable.style_06, 150, 244, Color.TRANSPARENT));
	}

	@Override
	protected void initView() {
		createView();
		addPage(getString(R.string.lock_screen_layout), contentView);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		// Only a button becoming checked acts; the false events that selectRadio causes by
		// unchecking the others fall through.
		if (isChecked) {
			switch (id) {
			case R.id.radio1:
				selectRadio(styleRadio1);
				lockScreenConfig.setStyle(1);

				break;
			case R.id.radio2:
				selectRadio(styleRadio2);
				lockScreenConfig.setStyle(2);

				break;
			case R.id.radio3:
				selectRadio(styleRadio3);
				lockScreenConfig.setStyle(3);

				break;
			case R.id.radio4:
				selectRadio(styleRadio4);
				lockScreenConfig.setStyle(4);

				break;
			case R.id.radio5:
				selectRadio(styleRadio5);
				lockScreenConfig.setStyle(5);

				break;
			case R.id.radio6:
				selectRadio(styleRadio6);
				lockScreenConfig.setStyle(6);

				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.radio_img_01:
			selectRadio(styleRadio1);
			lockScreenConfig.setStyle(1);

			break;
		case R.id.radio_img_02:
			selectRadio(styleRadio2);
			lockScreenConfig.setStyle(2);

			break;
		case R.id.radio_img_03:
			selectRadio(styleRadio3);
			lockScreenConfig.setStyle(3);

			break;
		case R.id.radio_img_04:
			selectRadio(styleRadio4);
			lockScreenConfig.setStyle(4);

			break;
		case R.id.radio_img_05:
			selectRadio(styleRadio5);
			lockScreenConfig.setStyle(5);

			break;
		case R.id.radio_img_06:
			selectRadio(styleRadio6);
			lockScreenConfig.setStyle(6);

			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapLoader.release("LockScreenStyleAct");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Previews are loaded on each resume, not only once, after onDestroy or a release has
		// freed them.
		loadPreviews();
	}
}
