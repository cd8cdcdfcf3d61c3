/*
 * Click handler shared by both toggles of ExpandableTextActivity. Each click flips the toggle's
 * checked state and switches its text view between two lines and up to 100 lines, relabelling the
 * toggle to match.
 */
package com.velnotra.health;

import android.view.View;

class ExpandToggleClickListener implements View.OnClickListener {
    final ExpandableTextActivity activity;

    ExpandToggleClickListener(ExpandableTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.firstToggle) {
            // The layout keeps every line under maxLines, so the toggle's own state tells folded
            // from unfolded.
            if (!activity.firstToggle.isChecked()) {
                activity.firstToggle.setChecked(true);
                // Text longer than 100 lines is still cut off when unfolded.
                activity.firstExpandText.setMaxLines(100);
                activity.firstToggle.setText("隐藏部分");
            } else {
                activity.firstToggle.setChecked(false);
                // Two lines matches the folded height set by ExpandableLayoutListener.
                activity.firstExpandText.setMaxLines(2);
                activity.firstToggle.setText("展开全部");
            }
        } else if (v == activity.secondToggle) {
            if (!activity.secondToggle.isChecked()) {
                activity.secondToggle.setChecked(true);
                activity.secondExpandText.setMaxLines(100);
                activity.secondToggle.setText("隐藏部分");
            } else {
                activity.secondToggle.setChecked(false);
                activity.secondExpandText.setMaxLines(2);
                activity.secondToggle.setText("展开全部");
            }
        }
    }
}
