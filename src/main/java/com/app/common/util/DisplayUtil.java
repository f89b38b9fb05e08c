/*
 * Stateless static helpers. The LayoutParams factories only pick the class that matches the parent
 * view, which the parent needs in order to apply its own options such as weight or gravity. Width
 * and height take pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants.
 */
package com.app.common.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Screen units, resource look-up by name and layout parameters built in code.
 */
public class DisplayUtil {
    public static float dipToPx(Context context, float dip) {
        // Multiplies by the display density without rounding: 16 dip at density 1.5 gives 24.0 px,
        // and a caller that needs whole pixels must round it.
        return dip * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The id of the resource of that name and type in the app's package; 0 if there is none.
     */
    public static int getResId(Context context, String name, String type) {
        // Looks the name up at run time, which is slower than using an R constant; a missing name
        // gives 0 and no exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * For a cell of a grid or list.
     */
    public static AbsListView.LayoutParams createLayoutParams(int width, int height) {
        // Item views of a ListView or GridView use this class.
        return new AbsListView.LayoutParams(width, height);
    }

    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams weightedLinearParams(int width, int height, float weight) {
        // weight shares out the leftover space: two children with weights 1 and 2 get one third
        // and two thirds of it.
        return new LinearLayout.LayoutParams(width, height, weight);
    }

    public static LinearLayout.LayoutParams linearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    public static FrameLayout.LayoutParams frameParams(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(width, height, gravity);
    }

    public static ViewGroup.LayoutParams layoutParams(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }
}
