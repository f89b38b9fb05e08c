/*
 * Confirms tile removal by writing the cell into the activity's own launching Intent, setting
 * cell_delete_or_not to 1 and finishing with RESULT_OK.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RemoveTileConfirmListener implements View.OnClickListener {

	final GenericRemoveTileClickListener owner;
	
	RemoveTileConfirmListener(GenericRemoveTileClickListener owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {
		// Reusing the launching Intent carries the extras it arrived with into the returned
		// result.
		Intent intent = owner.editor.activity
				.getIntent();
		owner.editor.cell.writeToIntent(intent);
		intent.putExtra("cell_delete_or_not", 1);
		owner.editor.activity.setResult(Activity.RESULT_OK, intent);
		owner.editor.activity.finish();
	}
}
