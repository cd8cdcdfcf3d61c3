/*
 * Gender wheel callback for QueryObjectFragment. It only logs while scrolling; when a choice
 * settles it stores the index (0 no limit, 1 and 2 the genders, in GENDER_OPTIONS order) in
 * genderIndex for handleClick.
 */
package com.velnotra.health;

import com.velnotra.util.CommonUtil;
import com.velnotra.view.OnWheelSelectListener;

class GenderWheelListener implements OnWheelSelectListener {
    final QueryObjectFragment owner;

    GenderWheelListener(QueryObjectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEndSelect(int index, String text) {
        CommonUtil.logInfo("Test", "endSelect text:" + text);
        ((QueryObjectFragment) this.owner).genderIndex = index;
    }

    @Override
    public void onSelecting(int index, String text) {
        CommonUtil.logInfo("Test", "selecting text:" + text);
    }
}
