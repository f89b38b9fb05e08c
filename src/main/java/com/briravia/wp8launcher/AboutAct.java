/*
 * After the superclass's onCreate, inflates act_about and gives the about_bbs view a
 * BbsClickListener that holds this activity.
 */
package com.briravia.wp8launcher;

import android.os.Bundle;

/**
 * The about screen, with a button to the forum.
 */
public class AboutAct extends NoSearchAct {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_about);
        findViewById(R.id.about_bbs).setOnClickListener(new BbsClickListener(this));
    }
}
