/*
 * Holder that caches the views of one comment row, so the adapter can rebind a recycled row
 * without repeating view lookups.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
* 主题评论的持有器
* 
*/
class CommentViewHolder
{
    final CommentAdapter adapter;
    TextView nickText;
    TextView contentText;
    TextView dateText;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;

    CommentViewHolder(CommentAdapter adapter)
    {
        this.adapter = adapter;
    }
}
