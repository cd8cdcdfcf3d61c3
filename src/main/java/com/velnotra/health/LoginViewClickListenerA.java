package com.velnotra.health;

import android.view.View;

class LoginViewClickListenerA implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginViewClickListenerA(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
