/*
 * Runs once after the tag layout is first laid out. A row with more than two lines is clamped to
 * two and its checkbox toggle is shown; a shorter row keeps all its lines and the toggle is
 * hidden.
 */
package com.velnotra.health.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DoctorDetailView owner;
    final ViewHolder row;

    ExpandLayoutListener(DoctorDetailView owner, ViewHolder row) {

        super();
        this.owner = owner;
        this.row = row;
    }

    public void onGlobalLayout() {
        if (row.tagLayout.getNumLines() > 2) {
            row.tagLayout.setLines(2);
            row.checkBox.setVisibility(View.VISIBLE);
        }else {
            row.tagLayout.setLines(row.tagLayout.getNumLines());
            row.checkBox.setVisibility(View.GONE);
        }
        // Removing the listener makes the check run only once; otherwise every later layout pass,
        // including the one an expand causes, would clamp the row back to two lines.
        row.tagLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

    }


}
