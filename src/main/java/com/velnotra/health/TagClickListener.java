/*
 * One click listener for the expand button, the panel toggle, the cover flow cards and the symptom
 * tags, tested in that order. The expand button is itself a CheckedTextView, so it must be checked
 * before the tag branch. A tag tap only slides the tag toward its new slot; TagMoveEndListener
 * then moves it in the layout, updates selectedSymptoms and queries again.
 */
package com.velnotra.health;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.velnotra.util.CommonUtil;

class TagClickListener implements View.OnClickListener {
    final SymptomSearchActivity activity;

    TagClickListener(SymptomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.expandButton) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.contentLayout.getLayoutParams();
            if (!activity.expandButton.isChecked()) {
                activity.expandToggleView.setVisibility(View.GONE);
                activity.expandButton.setChecked(true);
                // Expanding keeps a bottom margin of half the header height when the content
                // bottom reaches at least that far below the header top, and no margin otherwise.
                // With the header top at 500, a height of 200 and contentBottom at 620, 120 is at
                // least 100, so the margin is 100.
                if (activity.contentBottom - activity.headerLayout.getTop() >= (activity.headerLayout.getHeight() / 2)) {
                    params.bottomMargin = activity.headerLayout.getHeight() / 2;
                } else {
                    params.bottomMargin = 0;
                }
                com.umeng.analytics.MobclickAgent.onEvent(activity.getBaseContext(), "bansuizhank");
            } else {
                activity.expandToggleView.setVisibility(View.GONE);
                activity.expandButton.setChecked(false);
                // Collapsing uses the header height plus 30, the same margin that
                // LayoutPreDrawListener sets.
                params.bottomMargin = activity.headerLayout.getHeight() + 30;
            }
            activity.contentLayout.setLayoutParams(params);
        } else if (v == activity.expandToggleView) {
            // Behaves exactly like a tap on the expand button.
            activity.tagClickListener.onClick(activity.expandButton);
        } else if (v instanceof SymptomCardView) {
            activity.finish();
        } else if (v instanceof CheckedTextView && !activity.animating) {
            com.umeng.analytics.MobclickAgent.onEvent(activity.getBaseContext(), "bansuidianj");
            activity.animating = true;
            final View tagView = (View) v;

            final String alphaTagText = (String) tagView.getTag();
            final int currentIndex = activity.tagFlowLayout.indexOfChild(v);
            int vBeforeIndex;
            // A selected tag heads for the last selected slot, and an unselected one for the first
            // slot after them. With three symptoms selected, tapping a related tag at index 6
            // targets index 3.
            if (activity.selectedSymptoms.contains(alphaTagText)) {
                vBeforeIndex = activity.selectedSymptoms.size() - 1;
            } else {
                vBeforeIndex = activity.selectedSymptoms.size();
            }
            CommonUtil.logInfo("Test", "currentIndex:" + currentIndex + " vBeforeIndex:" + vBeforeIndex);
            View vBefore = activity.tagFlowLayout.getChildAt(vBeforeIndex);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
                    PropertyValuesHolder.ofFloat("x", vBefore.getLeft()),
                    PropertyValuesHolder.ofFloat("y", vBefore.getTop()))
                    .setDuration(currentIndex == vBeforeIndex ? 10 : 350);
            animator.addListener(new TagMoveEndListener(this, v, alphaTagText, vBeforeIndex));
            animator.start();
        }
    }
}
