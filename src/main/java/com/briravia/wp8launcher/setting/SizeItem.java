/*
 * Pairs a group number with a size; two items are equal when both the group and the size match.
 */
package com.briravia.wp8launcher.setting;

class SizeItem {
    final SizePickAct activity;
    public int group;
    public int size;
    public SizeItem(SizePickAct act, int group, int size) {
        activity = act;
        this.group = group;
        this.size = size;
    }
    @Override
    public boolean equals(Object o) {
        if (o instanceof SizeItem) {
            SizeItem other = (SizeItem) o;
            return this.group == other.group && this.size == other.size;
        }
        // Anything that is not a SizeItem falls back to identity equality.
        return super.equals(o);
    }
}
