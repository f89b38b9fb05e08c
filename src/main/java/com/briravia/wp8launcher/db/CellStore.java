/*
 * Stores each cell as a row of cells, with type, title, intent and option in their own columns and
 * the rest as an intent URI in state; a folder's apps go to folder_apps, keyed by the cell id.
 * query restores the state first and then overwrites it from the columns, and onCreate seeds the
 * table on first open.
 */
package com.briravia.wp8launcher.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.anall.apps.model.AppInfo;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellFactory;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.cell.FolderCell;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * The home's cells in one SQLite table, so they come back after a restart.
 */
public class CellStore extends SQLiteOpenHelper {
    public CellStore(Context context) {
        super(context, "cells.db", null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        // onCreate runs inside the first getWritableDatabase or getReadableDatabase call and needs
        // AnallApp's model to hold the app list by then; _id, assigned by SQLite, becomes the
        // cell's id.
        db.execSQL("CREATE TABLE cells (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, title TEXT, intent TEXT, option TEXT, state TEXT)");
        db.execSQL("CREATE TABLE folder_apps (cell_id INTEGER, title TEXT, intent TEXT)");
        // A first start gets one tile for each launchable app, then the default desktop's search,
        // folder, picture, contacts and shortcut tiles; the shortcut is the phone's dialler.
        for (AppInfo app : AnallApp.getInstance().getModel().getAllApps().items) {
            CellInfo cell = CellFactory.getInstance().create(CellFactory.TYPE_APP);
            cell.title = app.title;
            cell.launchIntent = app.intent;
            // The db handed to onCreate is used, since SQLiteOpenHelper does not allow
            // getWritableDatabase to be called again from inside onCreate.
            save(db, cell);
        }
        // types and titles are read by the same index, so both arrays must keep the same length
        // and order.
        int[] types = { 229504, CellFactory.TYPE_FOLDER, CellFactory.TYPE_PICTURE, CellFactory.TYPE_CONTACTS, CellFactory.TYPE_SHORTCUT };
        int[] titles = { R.string.search, R.string.tile_folder, R.string.tile_pictures, R.string.tile_contacts, R.string.tile_phone };
        for (int i = 0; i < types.length; i++) {
            CellInfo cell = CellFactory.getInstance().create(types[i]);
            cell.title = AnallApp.getInstance().getString(titles[i]);
            if (types[i] == CellFactory.TYPE_SHORTCUT)
                cell.launchIntent = new Intent(Intent.ACTION_DIAL);
            save(db, cell);
        }
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts a new cell, and gives it its id, or updates the row of a saved one.
     */
    public void saveCell(CellInfo cell) {
        save(getWritableDatabase(), cell);
    }

    private void save(SQLiteDatabase db, CellInfo cell) {
        ContentValues values = new ContentValues();
        values.put("type", cell.type);
        values.put("title", cell.title);
        // toUri(0) gives a string that Intent.parseUri reads back in query.
        values.put("intent", cell.launchIntent == null ? null : cell.launchIntent.toUri(0));
        values.put("option", cell.option);
        // The editors' members go as the extras of an intent's URI, under the keys of saveState.
        Intent state = new Intent();
        cell.writeToIntent(state);
        // toUri keeps only extras of simple types such as strings, numbers and booleans, so the
        // launch intent and a folder's lists do not survive in state; they have their own column
        // and table.
        values.put("state", state.toUri(0));
        // insert returns the new row id, or -1 on error, which leaves the cell new so a later save
        // inserts it again. The state was built before this, so a new cell's state holds id -1.
        if (cell.id < 0)
            cell.id = db.insert("cells", null, values);
        else
            db.update("cells", values, "_id=?", new String[] { String.valueOf(cell.id) });
        // The apps are saved after the insert, so the folder's id is known.
        if (cell instanceof FolderCell)
            saveApps(db, (FolderCell) cell);
    }

    /**
     * A folder's apps are rows of their own, in the folder's order.
     */
    private void saveApps(SQLiteDatabase db, FolderCell folder) {
        String[] args = { String.valueOf(folder.id) };
        // Deleting first replaces the folder's list instead of adding to it.
        db.delete("folder_apps", "cell_id=?", args);
        for (AppInfo app : folder.apps) {
            ContentValues values = new ContentValues();
            values.put("cell_id", folder.id);
            values.put("title", app.title);
            values.put("intent", app.intent.toUri(0));
            db.insert("folder_apps", null, values);
        }
    }

    private void loadApps(FolderCell folder) {
        // rowid order is insertion order, which is the folder's order from saveApps.
        Cursor c = getReadableDatabase().query("folder_apps", null, "cell_id=?",
                new String[] { String.valueOf(folder.id) }, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                AppInfo app = new AppInfo();
                app.title = c.getString(c.getColumnIndex("title"));
                try {
                    app.intent = Intent.parseUri(c.getString(c.getColumnIndex("intent")), 0);
                    // An app whose intent no longer parses is left out of the folder.
                    folder.apps.add(app);
                } catch (URISyntaxException e) {
                }
            }
        } finally {
            c.close();
        }
    }

    public void deleteCell(CellInfo cell) {
        getWritableDatabase().delete("cells", "_id=?", new String[] { String.valueOf(cell.id) });
        getWritableDatabase().delete("folder_apps", "cell_id=?", new String[] { String.valueOf(cell.id) });
    }

    /**
     * The first cell of the type, or null when there is none.
     */
    public CellInfo findCell(int type) {
        // The whole type, flag bits included, must match; when several rows match, the one with
        // the lowest _id is returned.
        List<CellInfo> cells = query("type=?", new String[] { String.valueOf(type) });
        return cells.isEmpty() ? null : cells.get(0);
    }

    public List<CellInfo> loadCells() {
        return query(null, null);
    }

    private List<CellInfo> query(String selection, String[] args) {
        List<CellInfo> cells = new ArrayList<CellInfo>();
        Cursor c = getReadableDatabase().query("cells", null, selection, args, null, null, "_id");
        try {
            while (c.moveToNext()) {
                CellInfo cell = CellFactory.getInstance().create(c.getInt(c.getColumnIndex("type")));
                String state = c.getString(c.getColumnIndex("state"));
                if (state != null)
                    try {
                        // State is restored first, so the column reads below win over it.
                        cell.restoreState(Intent.parseUri(state, 0).getExtras());
                    } catch (URISyntaxException e) {
                    }
                // The id comes from the row, since a first save wrote -1 into state.
                cell.id = c.getLong(c.getColumnIndex("_id"));
                cell.title = c.getString(c.getColumnIndex("title"));
                cell.option = c.getString(c.getColumnIndex("option"));
                String uri = c.getString(c.getColumnIndex("intent"));
                // A stored intent that no longer parses leaves the tile without one.
                if (uri != null)
                    try {
                        cell.launchIntent = Intent.parseUri(uri, 0);
                    } catch (URISyntaxException e) {
                    }
                // restoreState found no app lists in state, so the folder's apps come only from
                // folder_apps.
                if (cell instanceof FolderCell)
                    loadApps((FolderCell) cell);
                cells.add(cell);
            }
        } finally {
            c.close();
        }
        return cells;
    }
}
