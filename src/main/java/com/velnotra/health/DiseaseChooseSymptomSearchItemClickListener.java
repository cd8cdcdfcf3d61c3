/*
 * Item listener for the symptom search list. It passes the position to onSearchItemClick, which
 * takes the text at that position from the search adapter and adds it, unless it is chosen already
 * or the chooser is full.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;

/**
 * A found symptom is added to the chosen ones.
 */
class DiseaseChooseSymptomSearchItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseChooseSymptomActivity_ activity;

    DiseaseChooseSymptomSearchItemClickListener(DiseaseChooseSymptomActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.onSearchItemClick(position);
    }
}
