/*
 * Dismisses a popup menu when a touch is released above its pop_layout panel, and restores the
 * activity window to full opacity.
 */
package com.velnotra.health;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupTouchListener implements View.OnTouchListener {

    final BaseActivity activity;
    final View view;
    final PopupWindow popupWindow;

    PopupTouchListener(BaseActivity activity, View menuView,
                       PopupWindow popupWindow) {
        this.activity = activity;
        this.view = menuView;
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Read on every event; a release at or below the panel's top lands on the panel and leaves
        // the popup open.
        int height = view.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popupWindow.dismiss();
                WindowManager.LayoutParams lp = activity.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        }
        // Returns true for every event, so the view's own touch handling never runs.
        return true;
    }

}
