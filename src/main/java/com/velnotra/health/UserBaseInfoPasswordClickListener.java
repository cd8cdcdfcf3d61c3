/*
 * Click listener that passes the password row's view to UserBaseInfoActivity_.onProfileItemClick,
 * the handler all profile rows share.
 */
package com.velnotra.health;

import android.view.View;

class UserBaseInfoPasswordClickListener implements View.OnClickListener {
    final UserBaseInfoActivity_ owner;

    UserBaseInfoPasswordClickListener(UserBaseInfoActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onProfileItemClick(view);
    }
}
