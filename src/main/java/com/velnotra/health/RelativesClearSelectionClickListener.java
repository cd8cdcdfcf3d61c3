/*
 * Click listener for UserRelativesListActivity_ that ignores the clicked view and calls
 * clearSelection. It keeps no state beyond the final activity reference.
 */
package com.velnotra.health;

import android.view.View;

/**
 * Forwards a click on the relatives list's search button to clearSelection.
 */
class RelativesClearSelectionClickListener implements View.OnClickListener {

    final UserRelativesListActivity_ activity_;

    RelativesClearSelectionClickListener(UserRelativesListActivity_ activity) {
        activity_ = activity;
    }

    @Override
    public void onClick(View view) {
        activity_.clearSelection();
    }
}
