package com.briravia.wp8launcher.cell;

/**
 * A tile that shows a contact or a group of contacts.
 */
public class ContactsCell extends CellInfo {
}
