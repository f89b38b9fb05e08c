/*
 * Forwards a tap on a menu bar child to the bar's item click listener, if one is set. It passes a
 * null parent, the view's index and the visible child count.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

class MenuBarItemClickListener implements View.OnClickListener {

    final MenuBar menuBar;

    MenuBarItemClickListener(MenuBar menuBar) {
        this.menuBar = menuBar;
    }

    @Override
    public void onClick(View v) {
        if (menuBar.itemClickListener != null) {
            menuBar.itemClickListener.onItemClick(null, v, menuBar.indexOfItem(v),
                    menuBar.getVisibleChildCount());
        }
    }
}
