/*
 * Sets the window's alpha back to fully opaque when a popup closes, removing any transparency set
 * while it was open.
 */
package com.velnotra.health;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BaseActivity activity;

    PopupDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The attributes must be written back with setAttributes; changing the object alone does
        // not update the window.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().setAttributes(attributes);
    }
}
