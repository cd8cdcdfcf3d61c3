/*
 * Passes the position of a clicked list item to selectHistoryItem of the
 * DiseaseSearchResultActivity_ it was built with; the clicked view and the id are not used.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;

class ResultHistoryClickListener implements AdapterView.OnItemClickListener {
    final DiseaseSearchResultActivity_ activity;

    ResultHistoryClickListener(DiseaseSearchResultActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.selectHistoryItem(position);
    }
}
