/*
 * Click listener for the age row of UserBaseInfoActivity_; onProfileItemClick is the one handler
 * that every profile row listener shares.
 */
package com.velnotra.health;

import android.view.View;

class UserBaseInfoAgeClickListener implements View.OnClickListener {
    final UserBaseInfoActivity_ owner;

    UserBaseInfoAgeClickListener(UserBaseInfoActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click and its view to onProfileItemClick unchanged.
        owner.onProfileItemClick(view);
    }
}
