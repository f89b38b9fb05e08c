/*
 * Lists lock sounds for the user to pick: a "none" row, 17 built-in sounds and a row for choosing
 * a custom file. Each built-in row has a preview listener on its icon and a pick listener on the
 * row, both given the same index. playSound keeps at most one MediaPlayer alive. A custom file
 * comes back through onActivityResult and is returned to the caller only when its MIME type is
 * application/ogg.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.app.common.util.DisplayUtil;
import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.FileNameUtil;

public class LockSoundListAct extends ViewPageAct {
	private LinearLayout listLayout;
	ScrollView scrollView;
	SoundRowView noneItem;
	/**
	 * Holds only the last built-in row created by the loop.
	 */
	SoundRowView soundItem;
	SoundRowView selectItem;
	/**
	 * The player for the current preview, replaced on each playSound call.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * A white background gets the black-variant icons.
	 */
	private int pickThemeResource(int whiteId, int blackId) {
		return backgroundColor != Color.WHITE ? whiteId : blackId;
	}

	/**
	 * Stops and releases the previous player before creating the next, so previews never overlap.
	 * MediaPlayer.create returns null when the resource cannot be opened, and then nothing plays.
	 */
	final void playSound(int soundId) {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}

		mediaPlayer = MediaPlayer.create(this, soundId);
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
	}

	private void buildSoundList() {
		listLayout = new LinearLayout(this);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) DisplayUtil.dipToPx(this, 10F);
		noneItem = new SoundRowView(this, this);
		noneItem.setIconResource(pickThemeResource(R.drawable.lock_w_01, R.drawable.lock_b_01));
		noneItem.setLabel(getString(R.string.lock_sound_none));
		noneItem.setRowClickListener(new SoundNoneClickListener(this));
		// The first and last rows get extra top and bottom padding, three times and twice the
		// base, framing the list.
		noneItem.setPadding(padding, 3 * padding, padding, 2 * padding);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		listLayout.addView(noneItem, layoutParams);

		// 17 must not exceed the length of FileNameUtil.soundNameIds. The same index goes to
		// both the preview listener and the pick listener.
		for (int index = 0; index < 17; index++) {
			soundItem = new SoundRowView(this, this);
			soundItem.setIconResource(pickThemeResource(R.drawable.lock_w_02, R.drawable.lock_b_02));
			soundItem.setLabel(getString(FileNameUtil.soundNameIds[index]));
			soundItem.setIconClickListener(new SoundPreviewClickListener(this, index));
			soundItem.setRowClickListener(new SoundSelectClickListener(this, index));
			soundItem.setPadding(padding, padding, padding, padding);
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			listLayout.addView(soundItem, layoutParams);
		}

		selectItem = new SoundRowView(this, this);
		selectItem.setIconResource(pickThemeResource(R.drawable.lock_w_03, R.drawable.lock_b_03));
		selectItem.setLabel(getString(R.string.lock_sound_select));
		selectItem.setRowClickListener(new CustomSoundClickListener(this));
		selectItem.setPadding(padding, 2 * padding, padding, 3 * padding);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		listLayout.addView(selectItem, layoutParams);
	}

	@Override
	protected void initView() {
		titleView.setText(getString(R.string.lock_sound_select_title));
		buildSoundList();
		headerBar.setVisibility(View.GONE);
		scrollView = new ScrollView(this);
		scrollView.setVerticalFadingEdgeEnabled(false);
		scrollView.addView(listLayout);
		addPage("", scrollView);
		// The scroll runnable is posted 10 ms later, so it runs on the main thread after initView
		// has returned and the scroll view is in place.
		Handler handler = new Handler();
		handler.postDelayed(new SoundScrollRunnable(this), 10L);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only request code 1 with data; super still runs after this block for every
		// result.
		if (requestCode == 1 && data != null) {
			try {
				Cursor cursor = managedQuery(data.getData(), new String[] { "_data", "mime_type" }, null, null, null);
				// getColumnIndexOrThrow throws when a column is absent, and that lands in the
				// catch below with the generic error toast.
				int dataIndex = cursor.getColumnIndexOrThrow("_data");
				int mimeTypeIndex = cursor.getColumnIndexOrThrow("mime_type");
				cursor.moveToFirst();
				String filePath = cursor.getString(dataIndex);
				String mimeType = cursor.getString(mimeTypeIndex);
				cursor.close();
				// Only an ogg file is accepted; its path is returned under the "extral_value" key
				// with RESULT_OK and this screen finishes. Any other type shows an error and the
				// list stays open.
				if ("application/ogg".equals(mimeType)) {
					Intent intent = new Intent();
					intent.putExtra("extral_value", filePath);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					ToastUtil.show(this, R.string.lock_sound_select_error_3);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(this, R.string.lock_sound_select_error_2);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
