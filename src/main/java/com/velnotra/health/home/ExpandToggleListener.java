/*
 * Shows the introduction at its full measured line count when checked and back at five lines when
 * unchecked, reaching the fragment through the pre-draw listener that created this listener.
 */
package com.velnotra.health.home;

import android.widget.CompoundButton;

class ExpandToggleListener implements CompoundButton.OnCheckedChangeListener {
	final DescriptionPreDrawListener listener;

	ExpandToggleListener(DescriptionPreDrawListener threadSafeClass) {
		listener = threadSafeClass;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.fragment.descriptionView.setLines(isChecked ? listener.fragment.descriptionLineCount : 5);
	}

}
