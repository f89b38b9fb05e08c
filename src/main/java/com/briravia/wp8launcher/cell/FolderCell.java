package com.briravia.wp8launcher.cell;

import com.anall.apps.model.AppInfo;

import java.util.ArrayList;

/**
 * A tile that opens a folder of apps.
 */
public class FolderCell extends CellInfo {
    public ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
}
