package com.velnotra.health;

import android.view.View;

/**
 * Forwards a click to the relatives list activity's first-button handler.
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
