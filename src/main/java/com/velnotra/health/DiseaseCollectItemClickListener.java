/*
 * Opens the detail screen for the tapped favourite. It takes the Disease from the list's own
 * adapter at the tapped position, so it follows whatever order the adapter holds.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;

import com.velnotra.client.model.Disease;

class DiseaseCollectItemClickListener implements AdapterView.OnItemClickListener {
    final UserCollectActivity_ activity;

    DiseaseCollectItemClickListener(UserCollectActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long itemId) {
        this.activity.openDiseaseDetail((Disease) adapterView.getAdapter().getItem(index));
    }
}
