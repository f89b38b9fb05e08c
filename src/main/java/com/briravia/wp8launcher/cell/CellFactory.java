/*
 * Maps a cell type to a new CellInfo subclass through one shared, stateless instance, and keeps
 * the whole type, flags included, on the cell.
 */
package com.briravia.wp8launcher.cell;

/**
 * Makes the cell class that belongs to a cell type. Only the low 12 bits of a type name its kind;
 * the bits above are flags.
 */
public class CellFactory {
    public static final int TYPE_APP = 0;
    public static final int TYPE_SHORTCUT = 1;
    public static final int TYPE_FOLDER = 2;
    public static final int TYPE_CONTACTS = 3;
    public static final int TYPE_PICTURE = 4;
    public static final int TYPE_DIY_WIDGET = 39;

    private static final CellFactory instance = new CellFactory();

    public static CellFactory getInstance() {
        return instance;
    }

    public CellInfo create(int type) {
        CellInfo cell;
        // Masking keeps only the kind: for example 0x1002 gives 2, a FolderCell; any kind not
        // listed gets a plain CellInfo.
        switch (type & 0xfff) {
        case TYPE_APP:
            cell = new AppCell();
            break;
        case TYPE_SHORTCUT:
            cell = new ShortcutCell();
            break;
        case TYPE_FOLDER:
            cell = new FolderCell();
            break;
        case TYPE_CONTACTS:
            cell = new ContactsCell();
            break;
        case TYPE_PICTURE:
            cell = new PictureCell();
            break;
        case TYPE_DIY_WIDGET:
            cell = new WidgetCell();
            break;
        default:
            cell = new CellInfo();
            break;
        }
        // The unmasked type is stored, so the flag bits survive into saveState and the store.
        cell.type = type;
        return cell;
    }
}
