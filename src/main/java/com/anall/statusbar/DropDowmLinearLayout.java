/*
 * Vertical by construction. selectItem recolours every child in one pass, so only children with
 * the given id are highlighted and all others are cleared.
 */
package com.anall.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list of choices, one of which can be selected: its children are the items, told apart by
 * their view ids; the selected one stands out in the accent colour.
 */
public class DropDowmLinearLayout extends LinearLayout {
    private int selectedId = View.NO_ID;

    public DropDowmLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void selectItem(int viewId) {
        selectedId = viewId;
        // Duplicate ids highlight every match; an id that no child has clears them all but is
        // still remembered.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setBackgroundColor(getChildAt(i).getId() == viewId ? 0xFF1BA1E2 : Color.TRANSPARENT);
    }

    public boolean hasSelection() {
        // findViewById searches the whole subtree and returns null for NO_ID, so this is false
        // before any selection and after the selected item leaves the layout.
        return findViewById(selectedId) != null;
    }
}
