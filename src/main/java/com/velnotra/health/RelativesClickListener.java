package com.velnotra.health;

import android.view.View;

/**
 * Forwards a click to the search activity's openRelatives, which opens the relatives list to pick
 * a filter.
 */
class RelativesClickListener implements View.OnClickListener {
    final DiseaseSearchActivity_ activity;

    RelativesClickListener(DiseaseSearchActivity_ diseasesearchactivity_) {
        activity = diseasesearchactivity_;
    }

    @Override
    public void onClick(View v) {
        activity.openRelatives();
    }
}
