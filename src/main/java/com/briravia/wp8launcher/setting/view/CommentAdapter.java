/*
 * List adapter that shows the detail view's comments, one row each, with nickname, text, formatted
 * date and a five-star rating. Rows are recycled through a holder kept in the view tag, so each
 * call rebinds every per-comment field of a reused row.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.model.ThemeComment;

/**
* 主题评论的适配器
* 
*/
class CommentAdapter extends BaseAdapter
{
    final ThemeDetailView owner;

    public CommentAdapter(ThemeDetailView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the adapter can be attached before any comments exist.
        return owner.comments == null ? 0 : owner.comments.size();
    }

    @Override
    public Object getItem(int position)
    {
        return owner.comments.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommentViewHolder holder;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(owner.activity).inflate(R.layout.item_theme_comment, null);
            holder = new CommentViewHolder(this);
            holder.nickText = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.star1 = (ImageView) convertView.findViewById(R.id.iv_star1);
            holder.star2 = (ImageView) convertView.findViewById(R.id.iv_star2);
            holder.star3 = (ImageView) convertView.findViewById(R.id.iv_star3);
            holder.star4 = (ImageView) convertView.findViewById(R.id.iv_star4);
            holder.star5 = (ImageView) convertView.findViewById(R.id.iv_star5);

            // Text colours depend only on the activity, so they are set once at inflation and kept
            // when the row is reused.
            holder.nickText.setTextColor(owner.activity.textColor);
            holder.contentText.setTextColor(owner.activity.textColor);

            convertView.setTag(holder);
        }
        else
        {
            // A reused row already carries its holder, so the view lookups by id are not repeated.
            holder = (CommentViewHolder) convertView.getTag();
        }

        ThemeComment comment = owner.comments.get(position);
        holder.nickText.setText(comment.nick);
        holder.contentText.setText(comment.content);
        // The date is inserted into the comment_date format string from resources.
        holder.dateText.setText(String.format(owner.activity.getString(R.string.comment_date), comment.date));
        // All five stars are reset to the empty image first, because a recycled row still shows
        // the rating of its previous comment.
        holder.star1.setImageResource(R.drawable.h_star_02);
        holder.star2.setImageResource(R.drawable.h_star_02);
        holder.star3.setImageResource(R.drawable.h_star_02);
        holder.star4.setImageResource(R.drawable.h_star_02);
        holder.star5.setImageResource(R.drawable.h_star_02);

        // Fills the first starCount stars. For example, a count of 3 fills stars one to three and
        // leaves four and five empty. Counts above five fill all five, and zero or less fill none.
        for (int i = 1; i <= comment.starCount; ++i)
        {
            if (i == 1)
                holder.star1.setImageResource(R.drawable.h_star_01);
            else if (i == 2)
                holder.star2.setImageResource(R.drawable.h_star_01);
            else if (i == 3)
                holder.star3.setImageResource(R.drawable.h_star_01);
            else if (i == 4)
                holder.star4.setImageResource(R.drawable.h_star_01);
            else if (i == 5)
                holder.star5.setImageResource(R.drawable.h_star_01);
        }

        return convertView;
    }
}
