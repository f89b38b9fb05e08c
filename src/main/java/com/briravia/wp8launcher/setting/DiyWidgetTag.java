/*
 * Pairs a widget file with the name shown for it.
 */
package com.briravia.wp8launcher.setting;

/**
 * A DIY widget: one file of the widget folder, named after the file.
 */
public class DiyWidgetTag {
    final String name;
    final String fileName;

    DiyWidgetTag(String fileName) {
        this.fileName = fileName;
        int dot = fileName.lastIndexOf('.');
        // "clock.json" gives "clock", while ".hidden" keeps its whole name because its dot is at
        // index 0.
        name = dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
