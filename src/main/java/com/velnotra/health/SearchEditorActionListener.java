/*
 * Treats any editor action on the search box as a submit by calling doSearch. It returns true to
 * mark the action as consumed.
 */
package com.velnotra.health;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final DiseaseSearchActivity activity;

    SearchEditorActionListener(DiseaseSearchActivity diseasesearchactivity) {
        activity = diseasesearchactivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.doSearch();
        return true;
    }
}
