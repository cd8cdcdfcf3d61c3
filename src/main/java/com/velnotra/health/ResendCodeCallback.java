/*
 * Runs when the code-resend countdown ends and unlocks the phone field that startCountdown
 * disabled, so a different number can be entered.
 */
package com.velnotra.health;

import com.velnotra.widget.CountdownListener;

class ResendCodeCallback implements CountdownListener {
    final PasswordResetActivity owner;

    ResendCodeCallback(PasswordResetActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onCountdownFinished() {
        owner.phoneEdit.setEnabled(true);
    }
}
