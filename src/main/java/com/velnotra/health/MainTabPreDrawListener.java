/*
 * One-shot pre-draw callback that places the new-mark badge just right of the user tab's top icon
 * and hides it when no badge is due.
 */
package com.velnotra.health;

import android.view.View;
import android.view.ViewTreeObserver;

import com.velnotra.data.entity.UserInfo;
import com.velnotra.util.StringUtils;

class MainTabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MainTabActivity activity;

    MainTabPreDrawListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Left edge plus half the tab width plus half the top icon's minimum width plus 10: a tab
        // at 300 px, 120 px wide, with a 48 px icon gives 300 + 60 + 24 + 10 = 394. Each half uses
        // integer division and truncates.
        float x = activity.userTab.getLeft() + activity.userTab.getWidth() / 2 + activity.userTab.getCompoundDrawables()[1]
                .getMinimumWidth() / 2 + 10;
        activity.newMarkView.setX(x);
        activity.userTab.getViewTreeObserver().removeOnPreDrawListener(this);
        if (!activity.isLoggedIn() || (UserInfo.infoCompleted(activity.currentUser) &&
                StringUtils.isBlank(activity.currentUser.userMedicalHistory().get()))) {
            activity.newMarkView.setVisibility(View.GONE);
        }
        // Returning false cancels this frame, so the next pass draws with the badge already in
        // place.
        return false;
    }
}
