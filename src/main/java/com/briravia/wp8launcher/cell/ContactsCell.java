/*
 * Adds a group flag to the base cell state under its own "cell_" key.
 */
package com.briravia.wp8launcher.cell;

import android.os.Bundle;

/**
 * A tile that shows a contact or a group of contacts.
 */
public class ContactsCell extends CellInfo {
    public boolean groupContacts;

    public boolean isGroupContacts() {
        return groupContacts;
    }

    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        bundle.putBoolean("cell_groupContacts", groupContacts);
    }

    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // A bundle without the key restores false.
        groupContacts = bundle.getBoolean("cell_groupContacts");
    }
}
