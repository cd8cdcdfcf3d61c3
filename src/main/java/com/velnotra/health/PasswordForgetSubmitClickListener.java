/*
 * Adapts a view click to UserPasswordForgetActivity_.onSubmitClick, ignoring which view was
 * tapped.
 */
package com.velnotra.health;

import android.view.View;

class PasswordForgetSubmitClickListener implements android.view.View.OnClickListener {
    final UserPasswordForgetActivity_ owner;

    PasswordForgetSubmitClickListener(UserPasswordForgetActivity_ userPasswordForgetActivity_) {
        owner = userPasswordForgetActivity_;
    }

    @Override
    public void onClick(View view) {
        owner.onSubmitClick();
    }
}
