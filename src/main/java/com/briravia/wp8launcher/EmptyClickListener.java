/*
 * Click handler that keeps a launcher reference but does nothing when clicked.
 */
package com.briravia.wp8launcher;

import android.view.View;

class EmptyClickListener implements android.view.View.OnClickListener {
    final AnallLauncher launcher;

    EmptyClickListener(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void onClick(View view) {
    }
}
