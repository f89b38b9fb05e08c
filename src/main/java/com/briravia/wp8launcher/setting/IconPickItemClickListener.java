/*
 * Returns the tapped grid item to the caller of IconPickAct and closes it.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

class IconPickItemClickListener implements AdapterView.OnItemClickListener {

    final IconPickAct activity;

    IconPickItemClickListener(IconPickAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Object item = parent.getItemAtPosition(position);
        final Intent intent = new Intent();
        // A Bitmap goes back under return-data. Any other item is cast to String and sent as
        // extral_info, so an item of another type makes the cast fail.
        if (item instanceof Bitmap) {
            intent.putExtra("return-data", (Bitmap) item);
        } else { //颜色信息
            intent.putExtra("extral_info", (String) item);
        }
        // The result is set before finish so the caller receives RESULT_OK together with this
        // intent.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
