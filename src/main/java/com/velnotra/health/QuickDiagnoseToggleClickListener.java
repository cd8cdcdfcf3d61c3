/*
 * Click listener for DiseaseSearchResultActivity_ that ignores which view was clicked, so it can
 * be set on any view that should switch the filter.
 */
package com.velnotra.health;

import android.view.View;

/**
 * Each click calls toggleFilter; no state is kept here.
 */
class QuickDiagnoseToggleClickListener implements View.OnClickListener {
    final DiseaseSearchResultActivity_ activity;

    QuickDiagnoseToggleClickListener(DiseaseSearchResultActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFilter();
    }
}
