/*
 * Click listener for UserRelativesListActivity_ that ignores the clicked view, so the activity
 * needs no view check for this button.
 */
package com.velnotra.health;

import android.view.View;

/**
 * Forwards a click on the relatives list's add button to openQueryEditor.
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
