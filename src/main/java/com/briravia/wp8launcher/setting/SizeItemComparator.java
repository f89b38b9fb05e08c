package com.briravia.wp8launcher.setting;

import java.text.Collator;
import java.util.Comparator;

class SizeItemComparator implements Comparator {
    final SizePickAct activity;
    private Collator collator;
    SizeItemComparator(SizePickAct act) {
        activity = act;
        collator = Collator.getInstance();
    }
    /**
     * Within one group, sizes compare as text, so 12 sorts before 8. Groups sort by their number,
     * so the order stays the same whichever items meet.
     */
    public int compareSizeItems(SizeItem first, SizeItem second) {
        if (second.group == first.group) {
            return collator.compare(String.valueOf(first.size), String.valueOf(second.size));
        }
        return first.group - second.group;
    }
    @Override
    public int compare(Object o1, Object o2) {
        SizeItem first = (SizeItem) o1;
        SizeItem second = (SizeItem) o2;
        return compareSizeItems(first, second);
    }
}
