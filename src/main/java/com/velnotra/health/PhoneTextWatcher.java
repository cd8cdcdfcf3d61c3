/*
 * TextWatcher for UserPasswordForgetActivity_ that, after every edit, calls onPhoneChanged with
 * the TextView given at construction rather than the Editable. The before and on-change callbacks
 * do nothing.
 */
package com.velnotra.health;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class PhoneTextWatcher implements TextWatcher {
    final UserPasswordForgetActivity_ owner;
    final TextView view;

    PhoneTextWatcher(UserPasswordForgetActivity_ userPasswordForgetActivity_, TextView view) {
        owner = userPasswordForgetActivity_;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passing the stored view lets the owner read the field itself.
        owner.onPhoneChanged(view);
    }
}
