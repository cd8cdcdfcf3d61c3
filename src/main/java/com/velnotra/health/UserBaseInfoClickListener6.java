package com.velnotra.health;

import android.view.View;

class UserBaseInfoClickListener6 implements View.OnClickListener {
    final UserBaseInfoActivity_ owner;

    UserBaseInfoClickListener6(UserBaseInfoActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onProfileItemClick(view);
    }
}
