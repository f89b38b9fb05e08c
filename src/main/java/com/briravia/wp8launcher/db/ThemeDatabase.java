/*
 * Saves the launcher's current look into a theme file, applies one back, and serves the theme
 * screens' reads of those files. save gathers five AppSettings values, every row of the cell
 * store's cells and folder_apps tables, the deskbg wallpaper and an optional PNG preview into one
 * JSON object written behind an 8-byte length. read checks that length before parsing, so every
 * reader sees a file that is cut short as null. loadTheme undoes save in this order: settings,
 * then the two tables replaced, then the wallpaper. No state is kept between calls, and each
 * reader parses the whole file again.
 */
package com.briravia.wp8launcher.db;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.app.common.util.ParseUtil;
import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.util.PathConfig;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The theme files of the theme folder. A theme file holds what the launcher shows: its appearance
 * settings, its tiles (the rows of the cell store, with the folders' apps), its wallpaper and a
 * preview picture. It starts with its own length as a long, so a file cut short is seen as
 * incomplete; the rest is one JSON object in UTF-8: settings, cells, folder_apps, version, model,
 * time, and the pictures preview and wallpaper in base64.
 */
public class ThemeDatabase {
    /**
     * Maps getPreview's position to a JSON key. Position 1 has no key and gives null, and save
     * writes only preview and wallpaper, so position 3 finds nothing in a file that save wrote.
     */
    private static final String[] PICTURES = { "preview", null, "wallpaper", "lock" };

    public static String getThemeDir() {
        return PathConfig.baseDir + "themes" + File.separator;
    }

    /**
     * Themes are downloaded straight into the theme folder.
     */
    public static String getDownloadDir() {
        return getThemeDir();
    }

    public static String getThemePath(String name) {
        return getThemeDir() + name + ".anall";
    }

    /**
     * The complete theme files, oldest first.
     */
    public ArrayList<LocalTheme> loadThemes(Context context) {
        ArrayList<LocalTheme> themes = new ArrayList<LocalTheme>();
        File[] files = new File(getThemeDir()).listFiles();
        // listFiles returns null when the folder is missing or is not a directory, and this case
        // returns an empty list.
        if (files == null)
            return themes;
        Arrays.sort(files, new FileAgeComparator());
        for (File file : files) {
            String name = file.getName();
            // Reading each file in full drops one that is still downloading or cut short, because
            // its leading length differs from the file size. The suffix is then stripped so the
            // name matches what getThemePath adds back.
            if (name.endsWith(".anall") && read(file.getPath()) != null) {
                name = name.substring(0, name.length() - ".anall".length());
                themes.add(new LocalTheme(name, name));
            }
        }
        return themes;
    }

    /**
     * Writes what the launcher shows now into a theme file at path, with the preview if there is
     * one. 1 when it was written, -1 when not.
     */
    public int save(Context context, String path, Bitmap preview) {
        try {
            AppSettings settings = new AppSettings(context);
            // Only these five appearance values are stored; loadTheme reads each of them back with
            // getInt, which throws when a key is missing.
            JSONObject values = new JSONObject().put("status_bar_mode", settings.getStatusBarMode())
                    .put("background_mode", settings.getBackgroundMode()).put("theme_color", settings.getThemeColor())
                    .put("icon_mode", settings.getIconMode()).put("shortcut_mode", settings.getShortcutMode());
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            JSONObject theme = new JSONObject().put("settings", values).put("cells", readRows("cells"))
                    .put("folder_apps", readRows("folder_apps")).put("version", version)
                    .put("model", Build.MODEL).put("time", DateFormat.getDateTimeInstance().format(new Date()));
            if (preview != null) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // NO_WRAP keeps the base64 on one line inside the JSON string.
                preview.compress(Bitmap.CompressFormat.PNG, 100, png);
                theme.put("preview", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
            }
            // The wallpaper comes from the app's private deskbg file, the same file loadTheme
            // writes, and is left out when that file does not exist.
            File paper = new File(context.getFilesDir(), "deskbg");
            if (paper.exists())
                theme.put("wallpaper", Base64.encodeToString(Files.readAllBytes(paper.toPath()), Base64.NO_WRAP));
            byte[] json = theme.toString().getBytes("UTF-8");
            new File(path).getParentFile().mkdirs();
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
                // The stored length counts the 8 bytes of the long itself, so it equals the final
                // file size: 1000 bytes of JSON give 1008, which read compares with File.length.
                out.writeLong(8 + json.length);
                out.write(json);
            }
            return 1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Makes the theme's settings, tiles and wallpaper the launcher's own, then tells the callback:
     * 1 when applied, -1 when the theme could not be read.
     */
    public void loadTheme(Context context, LocalTheme theme, DownloadProgressCallback callback) {
        // A package theme never enters the block below, so it always reports -1.
        JSONObject file = theme.isFileTheme() ? read(theme.path) : null;
        int result = -1;
        try {
            if (file != null) {
                JSONObject values = file.getJSONObject("settings");
                AppSettings settings = new AppSettings(context);
                settings.setStatusBarMode(values.getInt("status_bar_mode"));
                settings.setBackgroundMode(values.getInt("background_mode"));
                settings.setThemeColor(values.getInt("theme_color"));
                settings.setIconMode(values.getInt("icon_mode"));
                settings.setShortcutMode(values.getInt("shortcut_mode"));
                // Each table is emptied and refilled in its own transaction. If folder_apps fails,
                // the settings and cells already written stay, and the result is still -1.
                writeRows("cells", file.getJSONArray("cells"));
                writeRows("folder_apps", file.getJSONArray("folder_apps"));
                if (file.has("wallpaper")) {
                    File paper = new File(context.getFilesDir(), "deskbg");
                    // The wallpaper is first written to deskbg so that a later save picks it up,
                    // then streamed from that file to WallpaperManager.
                    Files.write(paper.toPath(), Base64.decode(file.getString("wallpaper"), Base64.DEFAULT));
                    try (FileInputStream in = new FileInputStream(paper)) {
                        WallpaperManager.getInstance(context).setStream(in);
                    }
                }
                result = 1;
            }
        } catch (Exception e) {
            result = -1;
        }
        callback.onFinished(result);
    }

    /**
     * Picture 0 is the preview, 2 the wallpaper and 3 the lock paper of the theme file; null when
     * the theme has none.
     */
    public static Bitmap getPreview(Context context, LocalTheme theme, int position, boolean full) {
        JSONObject file = theme.isFileTheme() ? read(theme.path) : null;
        // A missing or incomplete file, a package theme, position 1, or a key the file lacks all
        // give null; a position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        if (file == null || PICTURES[position] == null || !file.has(PICTURES[position]))
            return null;
        byte[] picture = Base64.decode(file.optString(PICTURES[position]), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(picture, 0, picture.length);
    }

    /**
     * The theme file's size, and the version, phone model and time it was saved with; null for a
     * theme that is no file.
     */
    public static String[] getThemeInfo(Context context, LocalTheme theme) {
        JSONObject file = theme.isFileTheme() ? read(theme.path) : null;
        if (file == null)
            return null;
        // optString returns empty text instead of throwing when the file lacks a key.
        return new String[] { ParseUtil.format(new File(theme.path).length()), file.optString("version"), file.optString("model"),
                file.optString("time") };
    }

    /**
     * Tells the user whether the theme was saved; callable from any thread.
     */
    public static void showSaveResult(Context context, int result) {
        // The Handler on the main looper lets a saving thread show the toast, which needs the main
        // thread. Any result above 0 counts as saved, which fits save's 1 and -1.
        new Handler(Looper.getMainLooper()).post(
                new SaveResultToast(context, result > 0 ? R.string.theme_save_succeed : R.string.theme_save_failed));
    }

    /**
     * Reads the theme file named themeKey to share it: tells the callback 2 with the file's md5,
     * or -10 when it is missing or cut short. A saved theme has no id on the server.
     */
    public void checkShared(Context context, String themeKey, ShareQueryCallback callback) {
        String path = getThemePath(themeKey);
        // read checks the length prefix and the JSON, so a file that is cut short or still
        // downloading is reported as -10 before any hashing.
        if (read(path) == null) {
            callback.onResult(-10, null, 0);
            return;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(new File(path).toPath()));
            // BigInteger with signum 1 treats the 16 digest bytes as positive, and %032x pads with
            // leading zeros; a digest whose first byte is 0 would otherwise print only 30 digits.
            callback.onResult(2, String.format("%032x", new BigInteger(1, digest)), 0);
        } catch (Exception e) {
            callback.onResult(-10, null, 0);
        }
    }

    /**
     * Tells the user that the theme could not be shared.
     */
    public static void showError(Context context, int code) {
        ToastUtil.show(context, R.string.read_theme_fail);
    }

    /**
     * The JSON of a complete theme file; null when it is missing, cut short or unreadable.
     */
    static JSONObject read(String path) {
        File file = new File(path);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // A file whose stored length differs from its size gives null. A file shorter than 8
            // bytes throws EOFException, which also gives null.
            if (in.readLong() != file.length())
                return null;
            // The JSON is everything after the 8-byte prefix, and readFully throws rather than
            // return fewer bytes.
            byte[] json = new byte[(int) file.length() - 8];
            in.readFully(json);
            return new JSONObject(new String(json, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    // Every row of a table of the cell store, each column by its name, so the tiles come back whole.
    private static JSONArray readRows(String table) throws Exception {
        JSONArray rows = new JSONArray();
        // A null column list selects every column, and ordering by rowid keeps the stored order,
        // which writeRows later inserts back in the same order.
        Cursor c = AnallApp.getInstance().getCellStore().getReadableDatabase().query(table, null, null, null, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Integer, float and text values are kept; null and blob values are left out
                    // of the row, so on insert their columns take the column default.
                    if (c.getType(i) == Cursor.FIELD_TYPE_INTEGER)
                        row.put(c.getColumnName(i), c.getLong(i));
                    else if (c.getType(i) == Cursor.FIELD_TYPE_FLOAT)
                        row.put(c.getColumnName(i), c.getDouble(i));
                    else if (c.getType(i) == Cursor.FIELD_TYPE_STRING)
                        row.put(c.getColumnName(i), c.getString(i));
                }
                rows.put(row);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    private static void writeRows(String table, JSONArray rows) throws Exception {
        SQLiteDatabase db = AnallApp.getInstance().getCellStore().getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting every row first makes the theme's rows replace the launcher's instead of
            // adding to them.
            db.delete(table, null, null);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (Iterator<String> keys = row.keys(); keys.hasNext();) {
                    String key = keys.next();
                    Object value = row.get(key);
                    // Apart from text, JSON numbers come back either as Double, which keeps its
                    // fraction, or as a whole-number type stored as long, so an id saved as 5
                    // returns as the long 5.
                    if (value instanceof String)
                        values.put(key, (String) value);
                    else if (value instanceof Double)
                        values.put(key, (Double) value);
                    else
                        values.put(key, ((Number) value).longValue());
                }
                db.insert(table, null, values);
            }
            // Only a transaction marked successful commits; an exception skips this line, and
            // endTransaction then rolls back both the delete and the inserts.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
