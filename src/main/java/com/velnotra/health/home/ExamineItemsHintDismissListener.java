/*
 * Click handler for a popup attached directly to a WindowManager: a tap detaches the view and sets
 * the noticeDiseaseDetail flag through the fragment's host activity.
 */
package com.velnotra.health.home;

import android.view.View;
import android.view.WindowManager;

/**
 * 自定义popup_dialog的点击处理事件2
 */
class ExamineItemsHintDismissListener implements View.OnClickListener {

    final WindowManager windowManager;
    /**
     * Must be the same view that was added to windowManager; removeView throws
     * IllegalArgumentException for a view it does not hold.
     */
    final View popupView;
    final ExamineItemsFragment fragment;

    ExamineItemsHintDismissListener(final ExamineItemsFragment fragment, final WindowManager windowManager, final View popupView) {
        this.fragment = fragment;
        this.windowManager = windowManager;
        this.popupView = popupView;
    }

    @Override
    public void onClick(View v) {
        // Removes the popup window and records in prefs that it was closed.
        windowManager.removeView(popupView);
        fragment.hostActivity.getUserManager().noticeDiseaseDetail().put(true);
    }
}
