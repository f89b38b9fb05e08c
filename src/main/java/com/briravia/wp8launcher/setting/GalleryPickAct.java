/*
 * Sets up a grid backed by GalleryPickAdapter, plus a background HandlerThread for decoding
 * thumbnails. The add, select and delete buttons share one GalleryMenuClickListener. Every way of
 * adding an image copies its bytes into a new uniquely named file in ImageUtils' cache folder and
 * then has the adapter load its files again. The load thread lives from initView until onDestroy.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.GridView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The photo tile's images: a grid of them with an add cell, and buttons to add one from the
 * phone's picker, choose several in the image browser, and clear them or bring back the defaults.
 * It is started with no extras.
 */
public class GalleryPickAct extends ViewPageAct {
	View.OnClickListener menuClickListener;
	GalleryPickAdapter galleryAdapter;
	// Thumbnails are decoded on loadThread and shown through thumbHandler on the main thread.
	Handler loadHandler;
	Handler thumbHandler;
	private HandlerThread loadThread;

	@Override
	protected void initView() {
		titleView.setText(R.string.gallery_title);
		View page = getLayoutInflater().inflate(R.layout.act_gallery_pick, null);
		menuClickListener = new GalleryMenuClickListener(this);
		thumbHandler = new GalleryThumbHandler(this);
		loadThread = new HandlerThread("GalleryPickAct");
		// The thread must be started before getLooper is called, because getLooper returns null
		// for a thread that is not yet alive.
		loadThread.start();
		loadHandler = new ThumbLoadHandler(this, loadThread.getLooper());
		galleryAdapter = new GalleryPickAdapter(this, this);
		GridView grid = (GridView) page.findViewById(R.id.gallery_grid);
		grid.setAdapter(galleryAdapter);
		grid.setOnItemClickListener(new GalleryItemClickListener(this));
		grid.setOnItemLongClickListener(new GalleryItemLongClickListener(this));
		page.findViewById(R.id.btn_add).setOnClickListener(menuClickListener);
		page.findViewById(R.id.btn_select).setOnClickListener(menuClickListener);
		page.findViewById(R.id.btn_del).setOnClickListener(menuClickListener);
		addPage(getString(R.string.gallery_pictures), page);
	}

	boolean hasCustomImages() {
		// Reflects the adapter's paths as of its last load, so it should be read after
		// reloadImages.
		return !galleryAdapter.paths.isEmpty();
	}

	/**
	 * Puts these asset images into the gallery.
	 */
	void setImages(String[] assets) {
		for (String asset : assets) {
			try {
				// Each asset is opened and copied on its own, so a missing asset skips only
				// itself.
				addImage(getAssets().open(asset));
			} catch (IOException e) {
				// a missing asset is left out
			}
		}
		// A single reload follows all the copies rather than one reload per image.
		reloadImages();
	}

	// A copy under a new name in the gallery's folder; the stream is closed.
	private void addImage(InputStream in) throws IOException {
		File dir = new File(ImageUtils.getInstance().getCachePath(this));
		// createTempFile picks a new unique name each time, so adding the same picture twice makes
		// two files. A missing folder makes it throw IOException, which the callers treat as an
		// unreadable picture.
		FileNameUtil.copyStream(in, File.createTempFile("pic_", ".jpg", dir));
	}

	private void reloadImages() {
		galleryAdapter.loadFiles();
		galleryAdapter.notifyDataSetChanged();
	}

	/**
	 * Request 1 brings one picture of the phone's picker, 3 the paths chosen in the image browser.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker, or an answer with no data, changes nothing and skips the reload.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			if (requestCode == 1 && data.getData() != null) {
				addImage(getContentResolver().openInputStream(data.getData()));
			} else if (requestCode == 3) {
				ArrayList<String> paths = data.getStringArrayListExtra("extral_value");
				// The first unreadable path ends the loop. Pictures already copied stay in the
				// folder and are shown by the reload below.
				for (String path : paths) {
					addImage(new FileInputStream(path));
				}
			}
		} catch (IOException e) {
			// an unreadable picture is left out
		}
		reloadImages();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// quit stops the load thread's looper and drops any thumbnail messages still queued.
		loadThread.quit();
	}
}
