/*
 * Forwards a click on its view to the search activity's goBack, which finishes that activity.
 */
package com.velnotra.health;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DiseaseSearchActivity_ activity;

    BackClickListener(DiseaseSearchActivity_ diseasesearchactivity_) {
        activity = diseasesearchactivity_;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
