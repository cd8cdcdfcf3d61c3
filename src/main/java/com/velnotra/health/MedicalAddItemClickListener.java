/*
 * Passes the tapped row position to toggleDiseaseSelection, which adds that search result to the
 * selection or removes it, and flips its check mark.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;

class MedicalAddItemClickListener implements AdapterView.OnItemClickListener {
    final UserMedicalAddActivity_ activity;

    MedicalAddItemClickListener(UserMedicalAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long itemId) {
        this.activity.toggleDiseaseSelection(index);
    }
}
