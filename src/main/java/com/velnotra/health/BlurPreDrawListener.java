/*
 * Blurs the login page's background once, on the first pre-draw of its blur target, by taking a
 * screenshot of the activity beneath it.
 */
package com.velnotra.health;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.velnotra.util.BitmapUtils;

import java.util.List;

class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ThirdPartyLoginActivity activity;

    BlurPreDrawListener(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Unregisters first, so the screenshot and blur run only on this first pre-draw.
        activity.blurTarget.getViewTreeObserver().removeOnPreDrawListener(this);
        List<Activity> activities = activity.healthApp.getActivities();
        // With tracked activities [A, B, login], the index size()-2 picks B; fewer than two
        // tracked activities would throw.
        Bitmap bitmap = BitmapUtils.screenshot(activities.get(activities
                .size() - 2));
        activity.blurBackground(bitmap, activity.blurTarget);
        return true;
    }
}
