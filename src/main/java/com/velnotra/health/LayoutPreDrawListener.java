/*
 * Runs once, just before the first draw after showResults has added the symptom tags, to decide
 * whether the tag area leaves room for the cover flow. It stores contentLayout's bottom in the
 * activity's contentBottom for TagClickListener. It then either collapses the content by raising
 * its bottom margin, or shows the cover flow and hides the expand button. The margin is animated
 * through BottomMarginUpdateListener when the cover flow is still hidden.
 */
package com.velnotra.health;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SymptomSearchActivity activity;

    LayoutPreDrawListener(SymptomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.contentBottom = activity.contentLayout.getBottom();
        // Positions are in pixels. With the header top at 500 and the content bottom at 480, the
        // difference is -20, which is at least -30, so the content counts as reaching the header
        // and is collapsed. At a bottom of 460 the difference is -40, and the content is left
        // alone.
        if (activity.contentBottom - activity.headerLayout.getTop() >= -30) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.contentLayout.getLayoutParams();
            activity.expandButton.setVisibility(View.VISIBLE);
            activity.expandButton.setOnClickListener(activity.tagClickListener);
            // A header height of 200 gives a margin of 230; TagClickListener sets the same value
            // when the expand button is unchecked.
            final int margin = activity.headerLayout.getHeight() + 30;
            if (activity.coverFlow.getVisibility() != View.VISIBLE) {
                activity.expandButton.setChecked(true);
                // The margin is animated only while the cover flow is hidden, because
                // BottomMarginUpdateListener reveals it at the end of this 800 ms run.
                ValueAnimator animator = ValueAnimator.ofInt(0, margin);
                animator.setDuration(800);
                animator.addUpdateListener(new BottomMarginUpdateListener(this, params, margin));
                animator.start();
            } else {
                params.bottomMargin = margin;
                activity.contentLayout.setLayoutParams(params);
            }
        } else {
            activity.coverFlow.setVisibility(View.VISIBLE);
            activity.expandButton.setVisibility(View.GONE);
        }
        // Removing itself makes the check run once per showResults call, and returning false
        // cancels the current draw pass.
        activity.tagFlowLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
