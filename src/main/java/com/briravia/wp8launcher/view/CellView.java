/*
 * Draws one home-screen tile as a TextView, with the cell's title bottom-left over a coloured
 * background. A tile may also show a picture above the title and, for picture cells, a gallery
 * image drawn beneath everything. showStyle reapplies the cell's colours, alphas, text size and
 * pictures, and loads the gallery image that onDraw crops to fill the tile. setThemeColor gives a
 * cell without its own colour the theme colour.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.cell.PictureCell;
import com.briravia.wp8launcher.util.IconPathUtil;
import com.briravia.wp8launcher.util.ImageUtils;

import java.io.File;

/**
 * A tile on the home: a solid square with the cell's title at its foot.
 */
public class CellView extends TextView {
    /**
     * WorkspaceView.updateCell and subclasses replace this field, and showStyle must run
     * afterwards for the new cell's look to appear.
     */
    public CellInfo info;
    /**
     * Only showStyle sets this. It stays null for cells that are not PictureCell or when the
     * gallery has no image, and onDraw then draws only the background and text.
     */
    private Bitmap galleryPicture;

    public CellView(Context context, CellInfo cell) {
        super(context);
        info = cell;
        int padding = getResources().getDimensionPixelSize(R.dimen.tile_padding);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.BOTTOM | Gravity.LEFT);
        setTextColor(getResources().getColor(R.color.tile_text));
        setText(cell.title);
    }

    /**
     * Shows the cell's own look over its kind's: its colours with their alphas, the title's size
     * and its picture, half a medium tile wide.
     */
    public void showStyle() {
        // A colour of 0 keeps the background already set, such as the one from setThemeColor.
        if (info.bgColor != 0)
            setBackgroundColor(info.bgColor);
        getBackground().mutate().setAlpha(info.bgAlpha);
        int color = info.textColor != 0 ? info.textColor : getResources().getColor(R.color.tile_text);
        setTextColor(Color.argb(info.textAlpha, Color.red(color), Color.green(color), Color.blue(color)));
        // Each 5 of textArt adds one unit of size: textArt 10 gives 14 sp, and 0 gives 12 sp.
        setTextSize(12 + info.textArt / 5f);
        BitmapDrawable picture = null;
        // A picture is shown only when the low 12 bits of styleFlags equal 1 and a file name is
        // set; a null or failed decode leaves the tile without one.
        if ((info.styleFlags & 0xfff) == 1 && info.fileName != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(IconPathUtil.toFullPath(info.fileName));
            if (bitmap != null) {
                picture = new BitmapDrawable(getResources(), bitmap);
                int side = getResources().getDimensionPixelSize(R.dimen.tile_size) / 2;
                picture.setBounds(0, 0, side, side);
            }
        }
        setCompoundDrawables(null, picture, null, null);
        // A picture tile shows the first picture of its gallery, as the gallery lists them.
        galleryPicture = null;
        String gallery = info instanceof PictureCell ? ImageUtils.getInstance().getCachePath(getContext()) : null;
        File[] files = gallery == null ? null : new File(gallery).listFiles();
        int size = getResources().getDimensionPixelSize(R.dimen.tile_size);
        // The loop stops at the first image that decodes, at about the tile's size. A file that
        // decodes to null does not end the search, which moves on to the next file.
        for (int i = 0; files != null && i < files.length && galleryPicture == null; i++) {
            if (files[i].isFile() && ImageUtils.isImageName(files[i].getName().toLowerCase(), ImageUtils.isPrivateDir(gallery)))
                galleryPicture = ImageUtils.decodeSampledBitmap(files[i].getPath(), size, size);
        }
        invalidate();
    }

    /**
     * The gallery's picture covers the tile under its title; the picture position picks the part
     * shown, from the top or left (0) to the bottom or right (100).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (galleryPicture != null) {
            // The larger of the two scales makes the picture cover the whole tile. Example: a 200
            // x 200 tile over a 400 x 800 picture gives scale 0.5 and a 400 x 400 source window.
            // With picPosition 50 that window starts at top 200, while left stays 0 because the
            // widths match.
            float scale = Math.max((float) getWidth() / galleryPicture.getWidth(), (float) getHeight() / galleryPicture.getHeight());
            int width = Math.round(getWidth() / scale);
            int height = Math.round(getHeight() / scale);
            int left = (galleryPicture.getWidth() - width) * info.picPosition / 100;
            int top = (galleryPicture.getHeight() - height) * info.picPosition / 100;
            canvas.drawBitmap(galleryPicture, new Rect(left, top, left + width, top + height), new Rect(0, 0, getWidth(), getHeight()), null);
        }
        super.onDraw(canvas);
    }

    /**
     * A tile without a colour of its own shows the theme colour.
     */
    public void setThemeColor(int color) {
        setBackgroundColor(info.bgColor != 0 ? info.bgColor : color);
        getBackground().mutate().setAlpha(info.bgAlpha);
    }

    public CellInfo getCellInfo() {
        return info;
    }
}
