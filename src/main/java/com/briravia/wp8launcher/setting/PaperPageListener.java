/*
 * Moves the current page of LockScreenPaperDetailAct one step forward or back and keeps
 * currentIndex, currentImageView and currentPaper in step. Each move loads the new page with mode
 * 1. It then frees the bitmap two pages behind the direction of travel and loads the next page
 * ahead with mode 3.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.briravia.wp8launcher.view.PageChangeListener;

class PaperPageListener implements PageChangeListener {

    final LockScreenPaperDetailAct activity;

    PaperPageListener(LockScreenPaperDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onNext() {
        activity.currentIndex++;
        // Clamping keeps the index on the last page, so onNext at the end reloads that page
        // instead of going out of range.
        if (activity.currentIndex >= activity.papers.size())
            activity.currentIndex = activity.papers.size() - 1;
        activity.currentImageView = activity.imageViews.get(activity.currentIndex);
        activity.currentPaper = activity.papers.get(activity.currentIndex);
        activity.loadPaperWithMode(activity.currentPaper, activity.currentImageView, 1);
        // Moving to index 5 recycles the bitmap at index 3 and keeps index 4 as the previous
        // neighbour.
        if (activity.currentIndex >= 2) {
            ImageView view = activity.imageViews.get(activity.currentIndex - 2);
            BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
                // The drawable is detached so the recycled bitmap is never drawn, and visible is
                // set false to match the now empty view.
                view.setImageDrawable(null);
                PaperViewHolder holder = (PaperViewHolder) view.getTag();
                holder.visible = false;
            }
        }
        // With 10 papers, index 8 loads index 9 ahead, while index 9 loads nothing.
        if (activity.currentIndex <= activity.papers.size() - 2) {
            activity.loadPaperWithMode(activity.papers.get(activity.currentIndex + 1),
                    activity.imageViews.get(activity.currentIndex + 1), 3);
        }
    }

    @Override
    public void onPrevious() {
        activity.currentIndex--;
        if (activity.currentIndex < 0) activity.currentIndex = 0;
        activity.currentImageView = activity.imageViews.get(activity.currentIndex);
        activity.currentPaper = activity.papers.get(activity.currentIndex);
        activity.loadPaperWithMode(activity.currentPaper, activity.currentImageView, 1);
        // This mirrors onNext: moving back to index 2 frees index 4, which needs index + 2 to
        // exist, that is index <= size - 3.
        if (activity.currentIndex <= activity.papers.size() - 3) {
            ImageView view = activity.imageViews.get(activity.currentIndex + 2);
            BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
                view.setImageDrawable(null);
                PaperViewHolder holder = (PaperViewHolder) view.getTag();
                holder.visible = false;
            }
        }
        // The previous page is loaded only when one exists, so nothing is loaded at index 0.
        if (activity.currentIndex >= 1) {
            activity.loadPaperWithMode(activity.papers.get(activity.currentIndex - 1),
                    activity.imageViews.get(activity.currentIndex - 1), 3);
        }
    }

}
