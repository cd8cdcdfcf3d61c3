/*
 * Passes the tapped row position to onSuggestionSelected, which opens a result, picks a history
 * entry, or treats a position past the items as the clear footer.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseSearchActivity_ activity;

    SuggestionItemClickListener(DiseaseSearchActivity_ diseasesearchactivity_) {
        activity = diseasesearchactivity_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.onSuggestionSelected(position);
    }
}
