/*
 * A plain ImageView with no behaviour beyond the framework's own.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image of one page of the paper viewer.
 */
public class MyImageView extends ImageView {
    public MyImageView(Context context) {
        super(context);
    }
}
