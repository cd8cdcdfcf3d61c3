/*
 * One-shot layout callback that runs once the two text views have been measured. It folds each
 * view longer than two lines to two lines and wires its toggle, or hides the toggle when the text
 * already fits.
 */
package com.velnotra.health;

import android.view.View;
import android.view.ViewTreeObserver;

class ExpandableLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ExpandableTextActivity activity;

    ExpandableLayoutListener(ExpandableTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // getLineCount only has a real value after layout, which is why this check runs here and
        // not at setup.
        if (activity.firstExpandText.getLineCount() > 2) {
            activity.firstExpandText.setMaxLines(2);
            activity.firstToggle.setOnClickListener(activity.toggleListener);
        } else {
            activity.firstToggle.setVisibility(View.GONE);
        }

        if (activity.secondExpandText.getLineCount() > 2) {
            activity.secondExpandText.setMaxLines(2);
            activity.secondToggle.setOnClickListener(activity.toggleListener);
        } else {
            activity.secondToggle.setVisibility(View.GONE);
        }
        // Removed after the first pass, so later layouts, including those caused by toggling
        // maxLines, don't fold the text again.
        activity.secondToggle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
