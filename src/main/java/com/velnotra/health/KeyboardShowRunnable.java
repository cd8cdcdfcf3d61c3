/*
 * Wraps a call to the activity's showKeyboard for one view, so that it can be run later as a
 * Runnable.
 */
package com.velnotra.health;

import android.view.View;

class KeyboardShowRunnable implements Runnable {
    final BaseActivity activity;
    final View view;

    KeyboardShowRunnable(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.showKeyboard(view);
    }
}
