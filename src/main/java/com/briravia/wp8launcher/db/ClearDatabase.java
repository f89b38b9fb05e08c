/*
 * Keeps the search history in a one-column SQLite table, reached only through static methods that
 * share one helper. Every call goes through db(), which builds a new helper when the running
 * application object has changed, then reads, adds or deletes rows. addHistory deletes any row
 * with the same query before inserting, so the growing autoincrement ids give newest-first order
 * with no duplicates.
 */
package com.briravia.wp8launcher.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briravia.wp8launcher.AnallApp;

import java.util.ArrayList;

/**
 * The search history: the queries searched, newest first, each once.
 */
public class ClearDatabase extends SQLiteOpenHelper {
    private static ClearDatabase instance;
    private final AnallApp app;

    private ClearDatabase(AnallApp app) {
        super(app, "search.db", null, 1);
        this.app = app;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, query TEXT)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // The application may be created again (as each test does), so the store follows it.
    private static SQLiteDatabase db() {
        if (instance == null || instance.app != AnallApp.getInstance())
            instance = new ClearDatabase(AnallApp.getInstance());
        return instance.getWritableDatabase();
    }

    public static ArrayList<String> getHistory() {
        ArrayList<String> history = new ArrayList<String>();
        // Ordering by _id DESC lists the newest first, because AUTOINCREMENT ids only grow and a
        // query searched again is given a new id.
        Cursor c = db().query("history", new String[] { "query" }, null, null, null, null, "_id DESC");
        try {
            while (c.moveToNext())
                history.add(c.getString(0));
        } finally {
            c.close();
        }
        return history;
    }

    /**
     * A query searched again moves to the top.
     */
    public static void addHistory(String query) {
        SQLiteDatabase db = db();
        // Deleting first keeps each query once: searching "a", "b", "a" leaves the rows b then a,
        // so getHistory returns a, b.
        db.delete("history", "query=?", new String[] { query });
        ContentValues values = new ContentValues();
        values.put("query", query);
        db.insert("history", null, values);
    }

    public static void clearSearchHistory() {
        db().delete("history", null, null);
    }
}
