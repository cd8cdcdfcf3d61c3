/*
 * Runs the search activity's doSearch on click. That searches the box text and ignores an empty
 * box.
 */
package com.velnotra.health;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final DiseaseSearchActivity_ activity;

    SearchClickListener(DiseaseSearchActivity_ diseasesearchactivity_) {
        activity = diseasesearchactivity_;
    }

    @Override
    public void onClick(View v) {
        activity.doSearch();
    }
}
