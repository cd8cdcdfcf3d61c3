/*
 * Month wheel callback for QueryObjectFragment that logs while scrolling and stores the settled
 * index in monthIndex; handleClick only adds it to the age for age indexes 1 to 3.
 */
package com.velnotra.health;

import com.velnotra.util.CommonUtil;
import com.velnotra.view.OnWheelSelectListener;

class MonthWheelListener implements OnWheelSelectListener {
    final QueryObjectFragment owner;

    MonthWheelListener(QueryObjectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEndSelect(int index, String text) {
        CommonUtil.logInfo("Test", "endSelect text:" + text);
        owner.monthIndex = index;
    }

    @Override
    public void onSelecting(int index, String text) {
        CommonUtil.logInfo("Test", "selecting text:" + text);
    }
}
