/*
 * Drives the collapse animation that LayoutPreDrawListener starts. Each frame of the int animator
 * becomes the bottom margin of the activity's contentLayout. Once the margin reaches its target,
 * the expand button is unchecked and the cover flow is shown, fading in while it slides into
 * place. The owner is only used to reach its activity's views.
 */
package com.velnotra.health;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

class BottomMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LayoutPreDrawListener owner;
    final RelativeLayout.LayoutParams params;
    final int targetMargin;

    BottomMarginUpdateListener(LayoutPreDrawListener owner, RelativeLayout.LayoutParams params, int targetMargin) {
        this.owner = owner;
        this.params = params;
        this.targetMargin = targetMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast matches the ValueAnimator.ofInt(0, margin) that LayoutPreDrawListener creates,
        // and reapplying the params makes the layout use the new margin on every frame.
        int value = (Integer) animation.getAnimatedValue();
        params.bottomMargin = value;
        owner.activity.contentLayout.setLayoutParams(params);
        // ofInt(0, margin) ends on margin, so the reveal starts when the collapse reaches its
        // final value.
        if (value == targetMargin) {
            owner.activity.expandButton.setChecked(false);
            owner.activity.coverFlow.setVisibility(View.VISIBLE);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            // The cover flow starts one full width to the right and slides back to its place.
            PropertyValuesHolder transX = PropertyValuesHolder.ofFloat("translationX", owner.activity.coverFlow.getWidth(), 0);
            ObjectAnimator animator = ObjectAnimator
                    .ofPropertyValuesHolder(owner.activity.coverFlow, alpha, transX)
                    .setDuration(600);
            animator.start();
        }
    }
}
