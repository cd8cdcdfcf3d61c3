/*
 * Switches a row's tag layout between two lines and all of its lines on each click, keeping the
 * checkbox's checked state in step with the expanded state.
 */
package com.velnotra.health.adapter;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {

    final DoctorDetailView owner;
    final ViewHolder row;

    ExpandToggleListener(DoctorDetailView owner, ViewHolder row) {

        super();
        this.owner = owner;
        this.row = row;
    }

    public void onClick(View v) {
        // A height below the true height means the row is clamped, so this click expands it.
        if (row.tagLayout.getHeight() < row.tagLayout.getTrueHeight()) {
            row.tagLayout.setLines(row.tagLayout.getNumLines());
            row.checkBox.setChecked(true);
        } else {
            row.tagLayout.setLines(2);
            row.checkBox.setChecked(false);
        }

    }
}
