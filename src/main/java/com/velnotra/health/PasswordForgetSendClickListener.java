/*
 * Adapts a view click to UserPasswordForgetActivity_.onSendCodeClick, ignoring which view was
 * tapped.
 */
package com.velnotra.health;

import android.view.View;

class PasswordForgetSendClickListener implements android.view.View.OnClickListener {
    final UserPasswordForgetActivity_ owner;

    PasswordForgetSendClickListener(UserPasswordForgetActivity_ userPasswordForgetActivity_) {
        owner = userPasswordForgetActivity_;
    }

    @Override
    public void onClick(View view) {
        owner.onSendCodeClick();
    }
}
