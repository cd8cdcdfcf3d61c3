/*
 * Completes a tag tap once its slide ends. The tag is re-added at the target index,
 * selectedSymptoms gains or loses it, related tags past the selected ones are removed, and
 * refreshTags queries again. With k and a selected and related x and y, tapping y at index 3
 * targets index 2. Removal gives k, a, x; insertion gives k, a, y, x; trimming to three leaves k,
 * a, y.
 */
package com.velnotra.health;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

class TagMoveEndListener extends AnimatorListenerAdapter {
    final TagClickListener owner;
    final View view;
    final String tag;
    final int index;

    TagMoveEndListener(TagClickListener owner, View view, String tag, int index) {
        this.owner = owner;
        this.view = view;
        this.tag = tag;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        CheckedTextView tagView;
        owner.activity.tagFlowLayout.removeView(view);
        // A fresh view replaces the animated one, so the tag sits at the target index without the
        // x and y the slide gave it.
        tagView = owner.activity.addTagView(tag, index, 0);
        if (owner.activity.selectedSymptoms.contains(tag)) {
            tagView.setChecked(false);
            owner.activity.selectedSymptoms.remove(tag);
        } else {
            tagView.setChecked(true);
            tagView.setTextColor(owner.activity.getResources().getColor(R.color.white));
            owner.activity.selectedSymptoms.add(tag);
        }
        // A deselected tag lies past the shortened selection, so it is trimmed here along with the
        // related tags.
        while (owner.activity.tagFlowLayout.getChildCount() > owner.activity.selectedSymptoms.size()) {
            owner.activity.tagFlowLayout.removeViewAt(owner.activity.selectedSymptoms.size());
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.activity.contentLayout.getLayoutParams();
        params.bottomMargin = 0;
        owner.activity.contentLayout.setLayoutParams(params);
        owner.activity.refreshTags();
        // Cleared only after refreshTags has sent the query, so tag taps stay ignored until then.
        owner.activity.animating = false;
    }
}
