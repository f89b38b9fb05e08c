package com.briravia.wp8launcher.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;

import com.briravia.wp8launcher.AnallApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The photo tile's images: one folder of the app on the external storage, which the gallery fills
 * with copies of the phone's pictures; and sampled decoding of image files.
 */
public class ImageUtils {
    private static ImageUtils instance;

    public static synchronized ImageUtils getInstance() {
        if (instance == null)
            instance = new ImageUtils();
        return instance;
    }

    /**
     * The folder of the photo tile's images; it exists once this returns.
     */
    public String getCachePath(Context context) {
        File dir = context.getExternalFilesDir("gallery");
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * Deletes every image of the photo tile.
     */
    public void clearAll() {
        String path = getCachePath(AnallApp.getInstance());
        File[] files = new File(path).listFiles();
        if (files != null)
            for (File file : files)
                if (isImageName(file.getName().toLowerCase(), isPrivateDir(path)))
                    file.delete();
    }

    /**
     * A folder of the app itself holds only the copies it made, whatever their names; any other
     * folder is the user's.
     */
    public static boolean isPrivateDir(String path) {
        return path.contains(AnallApp.getInstance().getPackageName());
    }

    /**
     * Whether a file of that lower-case name counts as an image: in the app's folder any file but
     * a hidden one, elsewhere only the usual image types.
     */
    public static boolean isImageName(String name, boolean privateDir) {
        if (privateDir)
            return !name.startsWith(".");
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".bmp")
                || name.endsWith(".gif") || name.endsWith(".webp");
    }

    /**
     * The images the photo tile ships with, as asset paths.
     */
    public static String[] getDefaultImages() {
        try {
            String[] names = AnallApp.getInstance().getAssets().list("gallery");
            for (int i = 0; i < names.length; i++)
                names[i] = "gallery/" + names[i];
            return names;
        } catch (IOException e) {
            return new String[0];
        }
    }

    /**
     * The file decoded to at least width x height where it is larger, skipping pixels; null when
     * it is no image.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / Math.max(1, width), options.outHeight / Math.max(1, height)));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the photo of each of the phone's contacts into the folder as "<contact id>.jpg", for
     * the contacts tile; false when the contacts cannot be read.
     */
    public boolean refresh(Context context, String path) throws IOException {
        Cursor c = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[] { ContactsContract.Contacts._ID }, ContactsContract.Contacts.PHOTO_ID + " IS NOT NULL", null, null);
        if (c == null)
            return false;
        new File(path).mkdirs();
        try {
            while (c.moveToNext()) {
                InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, c.getLong(0)));
                if (in == null)
                    continue;
                try (InputStream photo = in; FileOutputStream out = new FileOutputStream(new File(path, c.getLong(0) + ".jpg"))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = photo.read(buffer)) > 0;)
                        out.write(buffer, 0, n);
                }
            }
        } finally {
            c.close();
        }
        return true;
    }
}
