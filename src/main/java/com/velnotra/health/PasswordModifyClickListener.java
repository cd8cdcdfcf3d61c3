/*
 * Adapts a view click to UserPasswordModifyActivity_.onSubmitClick, ignoring which view was
 * tapped.
 */
package com.velnotra.health;

import android.view.View;

class PasswordModifyClickListener implements android.view.View.OnClickListener {
    final UserPasswordModifyActivity_ owner;

    PasswordModifyClickListener(UserPasswordModifyActivity_ userPasswordModifyActivity_) {
        owner = userPasswordModifyActivity_;
    }

    @Override
    public void onClick(View view) {
        owner.onSubmitClick();
    }
}
