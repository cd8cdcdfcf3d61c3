/*
 * Counts one tick per run on the fragment's handler and reposts itself a second later until the
 * third run, which hides the arrow view instead of reposting.
 */
package com.velnotra.health.home;

import android.view.View;

class CountdownHideRunnable implements Runnable {
	final DiseaseDetailFragment fragment;

	CountdownHideRunnable(DiseaseDetailFragment threadSafeClass) {
		fragment = threadSafeClass;
	}


	@Override
	public void run() {
        fragment.hideCounter++;
            if (fragment.hideCounter == 3) {
                fragment.arrowView.setVisibility(View.GONE);
            } else {
                fragment.handler.postDelayed(this, 1000);
            }
        }

}
