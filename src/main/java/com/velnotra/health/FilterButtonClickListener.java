/*
 * Forwards a click to the search activity's toggleFilterPopup, which shows or hides the mode
 * popup.
 */
package com.velnotra.health;

import android.view.View;

class FilterButtonClickListener implements View.OnClickListener {
    final DiseaseSearchActivity_ activity;

    FilterButtonClickListener(DiseaseSearchActivity_ diseasesearchactivity_) {
        activity = diseasesearchactivity_;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFilterPopup();
    }
}
