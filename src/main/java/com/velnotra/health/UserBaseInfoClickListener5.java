package com.velnotra.health;

import android.view.View;

class UserBaseInfoClickListener5 implements View.OnClickListener {
    final UserBaseInfoActivity_ owner;

    UserBaseInfoClickListener5(UserBaseInfoActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onProfileItemClick(view);
    }
}
