/*
 * Runs the edit screen's submitForm when the bound view is clicked, so validation and the request
 * both start from that tap.
 */
package com.velnotra.health;

import android.view.View;

class UserInfoEditSubmitListener implements View.OnClickListener {
    final UserInfoEditActivity_ activity;

    UserInfoEditSubmitListener(UserInfoEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForm();
    }
}
