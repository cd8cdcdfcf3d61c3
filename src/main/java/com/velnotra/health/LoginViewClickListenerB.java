package com.velnotra.health;

import android.view.View;

class LoginViewClickListenerB implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginViewClickListenerB(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
