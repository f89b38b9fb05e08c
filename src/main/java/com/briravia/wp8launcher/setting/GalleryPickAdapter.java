/*
 * Feeds a grid with the readable image files in the ImageUtils cache directory, followed by a
 * trailing add-picture cell. getView decodes no thumbnails itself. It posts a delayed message to
 * the activity's loadHandler, and the decoded results come back through putBitmap. Each cell's tag
 * holds its position. When the cell is reused, that tag is used to cancel its pending request, and
 * it lets a late result be dropped if the cell has moved.
 */
package com.briravia.wp8launcher.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.common.util.DisplayUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.ImageUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

class GalleryPickAdapter extends BaseAdapter {

    final GalleryPickAct activity;
    Context context;
    /**
     * Soft references keyed by position let the system reclaim thumbnails under memory pressure,
     * and a cleared entry just triggers a new load.
     */
    SparseArray<SoftReference<Bitmap>> bitmapCache;
    ArrayList<String> paths;

    public GalleryPickAdapter(GalleryPickAct activity, Context context) {
        this.activity = activity;
        this.context = context;
        paths = new ArrayList<String>();
        bitmapCache = new SparseArray<SoftReference<Bitmap>>(20);
        loadFiles();
    }

    /**
     * 加载当前目录下的所有图片文件
     */
    public int loadFiles() {
        // Both collections are cleared together because cache keys are positions into paths, and a
        // stale bitmap would otherwise appear at the wrong index after a rescan.
        paths.clear();
        bitmapCache.clear();
        // Without mounted external storage the list stays empty and only the add cell shows.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String basePath = ImageUtils.getInstance().getCachePath(this.context);
            boolean isPrivateDir = ImageUtils.isPrivateDir(basePath);
            File dir = new File(basePath);
            if (dir.exists()) {
                File files[] = dir.listFiles();
                // listFiles returns null when the path is not a directory or cannot be read, and
                // that case adds nothing.
                if (files != null && files.length != 0) {
                    for (File f : files) {
                        if (f.isFile() && f.canRead() && ImageUtils.isImageName(f.getName().toLowerCase(), isPrivateDir))
                            paths.add(f.getAbsolutePath());
                    }
                }
            }
        }
        // The returned count covers image files only, without the add cell.
        return paths.size();
    }

    public void putBitmap(int index, Bitmap bitmap) {
        bitmapCache.put(index, new SoftReference<Bitmap>(bitmap));
    }

    public void clear() {
        bitmapCache.clear();
        paths.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra slot for the add cell, so an empty directory still gives a count of 1.
        return paths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell's position (paths.size()) and beyond return null, and ThumbLoadHandler uses
        // that null to skip decoding.
        if (position >= paths.size()) return null;
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumb = (ImageView) convertView;
        int lastTag = -1;
        if (thumb == null) {
            thumb = new ImageView(context);
            thumb.setLayoutParams(DisplayUtil.createLayoutParams(80, 61));
            int padding = (int) DisplayUtil.dipToPx(context, 2);
            thumb.setPadding(padding, padding, padding, padding);
            thumb.setBackgroundColor(activity.getBackgroundColor());
            thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            thumb.setAdjustViewBounds(true);
        } else {
            Integer tag = (Integer) thumb.getTag();
            if (tag != null) lastTag = tag;
        }
        // A reused view's previous position is its pending message's what, so removing it drops
        // that load before it starts.
        if (lastTag > 0)
            activity.loadHandler.removeMessages(lastTag);
        // The tag is set to the new position before a load is posted, and GalleryThumbHandler
        // compares it with msg.arg1.
        thumb.setTag(new Integer(position));
        if (position == paths.size()) { //最后一项时，显示为插入图片
            thumb.setImageResource(R.drawable.add_pic);
            // The add cell carries id 10, and the else branch resets it for image cells.
            thumb.setId(10);
        } else {
            // A recycled add cell must lose its id, or a tap on the image opens the picker.
            thumb.setId(View.NO_ID);
            SoftReference<Bitmap> sr = bitmapCache.get(position);
            Bitmap bitmap = null;
            if (sr != null)
                bitmap = sr.get();
            // Setting a null bitmap clears a reused cell's old picture while its new load is
            // pending.
            thumb.setImageBitmap(bitmap);
            if (bitmap == null) { //未被缓存
                Message msg = activity.loadHandler.obtainMessage(position);
                msg.arg1 = position;
                msg.obj = thumb;
                // With the 500 ms delay, a cell reused during fast scrolling has its request
                // removed before any decoding starts.
                activity.loadHandler.sendMessageDelayed(msg, 500);
            }
        }
        return thumb;
    }
}
