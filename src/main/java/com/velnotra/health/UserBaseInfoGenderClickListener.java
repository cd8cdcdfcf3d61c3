/*
 * Click listener for the gender row of UserBaseInfoActivity_; onProfileItemClick is the one
 * handler that every profile row listener shares.
 */
package com.velnotra.health;

import android.view.View;

class UserBaseInfoGenderClickListener implements View.OnClickListener {
    final UserBaseInfoActivity_ owner;

    UserBaseInfoGenderClickListener(UserBaseInfoActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Every click, with its view, goes to the owner's onProfileItemClick.
        owner.onProfileItemClick(view);
    }
}
