/*
 * Click listener that holds DiseaseChooseSymptomActivity_ and calls its goBack, which finishes the
 * activity without further checks.
 */
package com.velnotra.health;

import android.view.View;

/**
 * Back finishes the chooser.
 */
class DiseaseChooseSymptomBackClickListener implements View.OnClickListener {
    final DiseaseChooseSymptomActivity_ activity;

    DiseaseChooseSymptomBackClickListener(DiseaseChooseSymptomActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
