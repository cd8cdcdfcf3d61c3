/*
 * Closes the first-results notice that SymptomSearchActivity.showOverlay adds to the window
 * manager. It removes the notice's view and stores true in the noticeSearchResult preference, so
 * showOverlay does not add the notice again.
 */
package com.velnotra.health;

import android.view.View;
import android.view.WindowManager;

class OverlayDismissListener implements View.OnClickListener {
    final SymptomSearchActivity activity;
    final WindowManager windowManager;
    final View overlayView;

    OverlayDismissListener(SymptomSearchActivity activity, WindowManager windowManager, View overlayView) {
        this.activity = activity;
        this.windowManager = windowManager;
        this.overlayView = overlayView;
    }

    @Override
    public void onClick(View v) {
        windowManager.removeView(overlayView);
        activity.getUserManager().noticeSearchResult().put(true);
    }
}
