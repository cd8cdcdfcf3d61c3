package com.velnotra.health;

import android.view.View;

/**
 * Forwards a click to the relatives list activity's second-button handler.
 */
class RelativesAddClickListener implements View.OnClickListener {

    final UserRelativesListActivity_ activity_;

    RelativesAddClickListener(UserRelativesListActivity_ activity) {
        activity_ = activity;
    }

    @Override
    public void onClick(View view) {
        activity_.openQueryEditor();
    }
}
