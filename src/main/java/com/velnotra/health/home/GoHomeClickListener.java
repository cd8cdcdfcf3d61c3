/*
 * Click handler for the arrow view; it sends the user to the main tab activity through
 * openMainActivity.
 */
package com.velnotra.health.home;

import android.view.View;

class GoHomeClickListener implements View.OnClickListener {
	final DiseaseDetailFragmentBinding fragment;

	GoHomeClickListener(DiseaseDetailFragmentBinding threadSafeClass) {
		fragment = threadSafeClass;
	}


	@Override
	public void onClick(View v) {
        fragment.openMainActivity();
    }

}
