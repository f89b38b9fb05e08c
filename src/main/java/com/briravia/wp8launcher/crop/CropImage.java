/*
 * Decodes the picture once at reduced size, cuts the centred crop in onCreate and keeps it in
 * cropped. The save button writes that bitmap and sets the result, and both buttons finish the
 * screen.
 */
package com.briravia.wp8launcher.crop;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.R;

import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The image crop screen. It shows the largest centred part of the picture (the intent's data) in
 * the proportions aspectX:aspectY; saving writes it to the file of "output" (a Uri of a bare path)
 * and, with "setWallpaper", makes it the system wallpaper, then answers RESULT_OK with the output
 * as data.
 */
public class CropImage extends Activity implements View.OnClickListener {
	private Bitmap cropped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bitmap source = decode(intent.getData());
		// An unreadable or missing picture closes the screen with no result set, which the caller
		// sees as a cancel.
		if (source == null) {
			finish();
			return;
		}
		// Long arithmetic keeps width times aspect from overflowing int, and the floor of 1 avoids
		// dividing by zero.
		long aspectX = Math.max(1, intent.getIntExtra("aspectX", 1));
		long aspectY = Math.max(1, intent.getIntExtra("aspectY", 1));
		int width = source.getWidth();
		int height = source.getHeight();
		// For a 4000x3000 picture at 1:1, 4000 is above 3000, so width becomes 3000; at 16:9 on
		// 1000x1000, 9000 is not above 16000, so height becomes 562.
		if (width * aspectY > height * aspectX)
			width = (int) (height * aspectX / aspectY);
		else
			height = (int) (width * aspectY / aspectX);
		// The offsets centre the crop, 500 on x in the first example; the floor of 1 keeps
		// createBitmap from failing on a zero side.
		cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));

		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(cropped);
		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(button(R.id.crop_save, R.string.crop_save), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(button(R.id.crop_cancel, R.string.cancel), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Weight 1 with height 0 gives the image all the height the buttons leave.
		root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(buttons);
		setContentView(root);
	}

	private TextView button(int id, int text) {
		TextView button = new TextView(this);
		button.setId(id);
		button.setText(text);
		button.setTextSize(18);
		button.setGravity(Gravity.CENTER);
		button.setPadding(0, 24, 0, 24);
		button.setOnClickListener(this);
		return button;
	}

	// The picture, skipping pixels down to about 2048 on its longer side; null when unreadable.
	private Bitmap decode(Uri uri) {
		if (uri == null)
			return null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// The stream is opened twice because the bounds pass consumes the first one.
			try (InputStream in = getContentResolver().openInputStream(uri)) {
				BitmapFactory.decodeStream(in, null, options);
			}
			// Integer division means pictures up to 4095 on the long side decode at full size;
			// 5000 gives a sample size of 2.
			options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 2048);
			options.inJustDecodeBounds = false;
			try (InputStream in = getContentResolver().openInputStream(uri)) {
				return BitmapFactory.decodeStream(in, null, options);
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.crop_save) {
			Intent intent = getIntent();
			Uri output = intent.getParcelableExtra("output");
			try {
				if (output != null) {
					// Only the Uri's path is used, so output must name a plain file.
					try (FileOutputStream out = new FileOutputStream(output.getPath())) {
						cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
					}
				}
				// If writing the file throws, the wallpaper is not set and no result is set.
				if (intent.getBooleanExtra("setWallpaper", false))
					WallpaperManager.getInstance(this).setBitmap(cropped);
				setResult(RESULT_OK, new Intent().setData(output));
			} catch (Exception e) {
				// nothing was saved: the caller keeps what it had
			}
		}
		finish();
	}
}
