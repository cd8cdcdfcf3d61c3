/*
 * Click listener for the logout button that forwards its view to UserSettingActivity_.handleClick,
 * the same handler the settings rows use.
 */
package com.velnotra.health;

import android.view.View;

/**
 * Passes the clicked view on, so one handler serves every settings row.
 */
class LogoutButtonClickListener implements View.OnClickListener {

    final UserSettingActivity_ owner;

    LogoutButtonClickListener(UserSettingActivity_ activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.handleClick(view);
    }
}
