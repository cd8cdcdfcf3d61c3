/*
 * Retries the disease list load through the activity's reloadData when the blank placeholder
 * reports type 0 (empty) or 1 (network error).
 */
package com.velnotra.health;

import android.view.View;

import com.velnotra.view.OnBlankViewClickListener;

class BlankViewListener implements OnBlankViewClickListener {

	final DiseaseListActivity activity;

	BlankViewListener(DiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int type) {
		if (type == 0 || type == 1) {
			activity.reloadData(activity.listView);
		}
	}

}
