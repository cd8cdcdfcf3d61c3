/*
 * Switches the login password field between shown and masked text when the checkbox changes:
 * checked shows the characters, unchecked masks them.
 */
package com.velnotra.health;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements
        CompoundButton.OnCheckedChangeListener {
    final ThirdPartyLoginActivity activity;

    PasswordVisibilityListener(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwordInput
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
        } else {
            activity.passwordInput
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }

        // Changing the transformation method can move the cursor, so it is put back after the last
        // character.
        activity.passwordInput.setSelection(activity.passwordInput.getText()
                .length());
    }
}
