/*
 * Opens DiseaseMainActivity for the disease that was tapped in the DiseaseListActivity list.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;

import com.velnotra.client.model.Disease;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final DiseaseListActivity activity;

	ItemClickListener(DiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is one ahead of the adapter index; tapping position 1 opens item 0.
		Disease disease = activity.adapter.getItemAt(position - 1);
		DiseaseMainActivity_.intent(activity).setDisease(disease).start();
	}
}
