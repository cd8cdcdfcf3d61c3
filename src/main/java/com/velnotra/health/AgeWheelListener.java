/*
 * Reacts to the age wheel of QueryObjectFragment. While the wheel scrolls, and again when a choice
 * settles, it enables or disables the month wheel. On settle it also stores the chosen age index
 * in the owner, so handleClick can turn it into a month count.
 */
package com.velnotra.health;

import com.velnotra.util.CommonUtil;
import com.velnotra.view.OnWheelSelectListener;

import java.util.ArrayList;

class AgeWheelListener implements OnWheelSelectListener {
    final QueryObjectFragment owner;

    AgeWheelListener(QueryObjectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEndSelect(int index, String text) {
        CommonUtil.logInfo("Test", "id:" + index + ",endSelect text:" + text);

        // Age indexes 1 to 3 are the first three real ages after the no-limit entry (0, 1 and 2
        // years, per buildOptions), and only they get a month.
        if (index == 1 || index == 2 || index == 3) {
            // A one-item list means a placeholder is showing, from initPickers or the else branch
            // below, so the twelve month labels are loaded; an existing month list is kept.
            if (this.owner.monthPicker.getData().size() == 1) {
                this.owner.monthPicker.setData(new ArrayList<String>(this.owner.buildOptions(false, 1)));
            }

            // Selects the "1 月" entry and mirrors it in monthIndex, so handleClick reads the same
            // month the wheel shows.
            owner.monthPicker.setDefault(1);
            owner.monthIndex = 1;
            this.owner.monthPicker.setEnable(true);
        } else {
            // Other ages swap in the single no-month entry and disable the wheel; monthIndex is
            // left as it was, and handleClick ignores it for these ages.
            this.owner.monthPicker.setData(new ArrayList<String>(this.owner.buildOptions(false, 2)));
            this.owner.monthPicker.setDefault(0);
            this.owner.monthPicker.setEnable(false);
        }

        owner.ageIndex = index;
    }

    @Override
    public void onSelecting(int index, String text) {
        CommonUtil.logInfo("Test", "id:" + index + " ,selecting text:" + text);
        // Only enablement changes while scrolling; the month list itself is replaced in
        // onEndSelect.
        if (index == 1 || index == 2 || index == 3) {
            this.owner.monthPicker.setEnable(true);
        } else {
            this.owner.monthPicker.setDefault(0);
            this.owner.monthPicker.setEnable(false);
        }
    }
}
