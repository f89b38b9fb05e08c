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
    public int compareSizeItems(SizeItem tp1, SizeItem tp2) {
        if (tp2.group == tp1.group) {
            return collator.compare(String.valueOf(tp1.size), String.valueOf(tp2.size));
        }
        return tp1.group - tp2.group;
    }
    @Override
    public int compare(Object o1, Object o2) {
        SizeItem first = (SizeItem) o1;
        SizeItem second = (SizeItem) o2;
        return compareSizeItems(first, second);
    }
}
