package com.velnotra.health.home;

import android.view.View;
import android.view.WindowManager;

/**
 * 自定义popup_dialog的点击处理事件2
 */
class PopupDismissListener2 implements View.OnClickListener {

    final WindowManager windowManager;
    final View popupView;
    final ExamineItemsFragment fragment;

    PopupDismissListener2(final ExamineItemsFragment eif, final WindowManager wm, final View pv) {
        fragment = eif;
        windowManager = wm;
        popupView = pv;
    }

    @Override
    public void onClick(View v) {
        // Removes the popup window and records in prefs that it was closed.
        windowManager.removeView(popupView);
        fragment.hostActivity.getUserManager().noticeDiseaseDetail().put(true);
    }
}
