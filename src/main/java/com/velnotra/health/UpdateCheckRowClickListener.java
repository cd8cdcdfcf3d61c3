/*
 * Click listener for the update-check row that forwards its view to
 * UserSettingActivity_.handleClick and keeps only that final owner.
 */
package com.velnotra.health;

import android.view.View;

/**
 * Passes the clicked view on, so one handler serves every settings row.
 */
class UpdateCheckRowClickListener implements View.OnClickListener {

    final UserSettingActivity_ owner;

    UpdateCheckRowClickListener(UserSettingActivity_ activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.handleClick(view);
    }
}
