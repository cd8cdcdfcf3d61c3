/*
 * Collapses the group that the search activity has recorded as expanded when its view is clicked.
 */
package com.velnotra.health;

import android.view.View;

class CollapseClickListener implements View.OnClickListener {
    final DiseaseSearchActivity_ activity;

    CollapseClickListener(DiseaseSearchActivity_ diseasesearchactivity_) {
        activity = diseasesearchactivity_;
    }

    @Override
    public void onClick(View v) {
        activity.collapseExpandedGroup();
    }
}
