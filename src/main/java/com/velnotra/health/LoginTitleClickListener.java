/*
 * Click listener that forwards the clicked view unchanged to LoginActivity_.handleClick and keeps
 * no other state.
 */
package com.velnotra.health;

import android.view.View;

class LoginTitleClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginTitleClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
