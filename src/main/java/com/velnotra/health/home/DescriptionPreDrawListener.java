/*
 * Runs once, just before the introduction first draws, when its line count is known. It records
 * that count on the fragment so it can be expanded later. Past five lines it collapses the text to
 * five and wires the expand checkbox to the toggle listener.
 */
package com.velnotra.health.home;

import android.view.View;
import android.view.ViewTreeObserver;

// 简介超过5行时先折叠，并显示展开开关
class DescriptionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final DiseaseDetailFragment fragment;

	DescriptionPreDrawListener(DiseaseDetailFragment threadSafeClass) {
		fragment = threadSafeClass;
	}


	@Override
	public boolean onPreDraw() {
		// ExpandToggleListener reads this full count to restore the text's height.
		fragment.descriptionLineCount = fragment.descriptionView.getLineCount();
        if(fragment.descriptionLineCount > 5) {
            fragment.descriptionView.setLines(5);
            fragment.expandCheckBox.setVisibility(View.VISIBLE);
            fragment.expandCheckBox.setOnCheckedChangeListener(new ExpandToggleListener(this));
        }
		// Removed at once so that the relayout caused by setLines does not measure the text again.
		// Returning false cancels this frame's draw, so the next frame shows the collapsed height.
		fragment.descriptionView.getViewTreeObserver().removeOnPreDrawListener(this);
		return false;
	}

}
