/*
 * When the arrow's flip animation ends, posts the fragment's hide countdown to start one second
 * later on the fragment's handler.
 */
package com.velnotra.health.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RotateAnimationListener extends AnimatorListenerAdapter {
	final DiseaseDetailFragment fragment;

	RotateAnimationListener(DiseaseDetailFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onAnimationEnd(Animator animation) {
		fragment.handler.postDelayed(fragment.hideRunnable, 1000);
	}

}
