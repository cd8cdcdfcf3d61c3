/*
 * Passes the position of a clicked list item to openDiseaseDetail of the
 * DiseaseSearchResultActivity_ it was built with; the clicked view and the id are not used.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseSearchResultActivity_ activity;

    ResultItemClickListener(DiseaseSearchResultActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.openDiseaseDetail(position);
    }
}
