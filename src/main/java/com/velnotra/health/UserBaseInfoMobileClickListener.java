/*
 * Click listener that passes the mobile row's view to UserBaseInfoActivity_.onProfileItemClick,
 * the handler all profile rows share.
 */
package com.velnotra.health;

import android.view.View;

class UserBaseInfoMobileClickListener implements View.OnClickListener {
    final UserBaseInfoActivity_ owner;

    UserBaseInfoMobileClickListener(UserBaseInfoActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onProfileItemClick(view);
    }
}
