/*
 * Item listener for the disease cover flow. It passes only the position to onDiseaseClick, which
 * reads the disease from the activity's results list, so the cards must stay in step with that
 * list.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;

/**
 * A disease card opens the disease.
 */
class DiseaseChooseSymptomCoverFlowItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseChooseSymptomActivity_ activity;

    DiseaseChooseSymptomCoverFlowItemClickListener(DiseaseChooseSymptomActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.onDiseaseClick(position);
    }
}
