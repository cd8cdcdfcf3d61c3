package com.velnotra.health;

import android.view.View;

class LoginViewClickListenerC implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginViewClickListenerC(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
