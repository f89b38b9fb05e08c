/*
 * Scans the public camera and pictures folders, and every folder under them, for image files, and
 * shows their file names in a multiple-choice list. When the OK text is tapped, it returns the
 * full paths of the ticked rows. The paths list and the list rows share one order, so row i is
 * paths.get(i), and onClick relies on that.
 */
package com.briravia.wp8launcher.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the phone's pictures (camera and pictures folders) to tick several; OK returns their
 * paths as the string list "extral_value".
 */
public class ImageBrower extends Activity implements View.OnClickListener {
	/**
	 * Filled only by collect during onCreate. Its order is the row order of the list.
	 */
	private final ArrayList<String> paths = new ArrayList<String>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// DCIM is walked before Pictures, so camera folder files come first in the list.
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
		ArrayList<String> names = new ArrayList<String>();
		for (String path : paths)
			names.add(new File(path).getName());
		listView = new ListView(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		TextView ok = new TextView(this);
		ok.setText(R.string.ok);
		ok.setTextSize(20);
		ok.setPadding(24, 24, 24, 24);
		ok.setOnClickListener(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 lets the list take all the room the OK text leaves.
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(ok);
		setContentView(root);
	}

	// The pictures in the folder and the folders under it.
	private void collect(File dir) {
		File[] files = dir.listFiles();
		// listFiles gives null when dir is missing, is not a folder or cannot be read. Such a
		// folder adds nothing.
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory())
				collect(file);
			else if (ImageUtils.isImageName(file.getName().toLowerCase(), false))
				paths.add(file.getPath());
		}
	}

	@Override
	public void onClick(View view) {
		ArrayList<String> chosen = new ArrayList<String>();
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		// Unticked or never-touched positions read as false, so an empty choice returns an empty
		// list.
		for (int i = 0; i < paths.size(); i++)
			if (checked.get(i))
				chosen.add(paths.get(i));
		setResult(RESULT_OK, new Intent().putStringArrayListExtra("extral_value", chosen));
		finish();
	}
}
