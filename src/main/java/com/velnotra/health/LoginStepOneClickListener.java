/*
 * Sends every click on the attached view to the login activity's step-one transition, using the
 * activity passed at construction.
 */
package com.velnotra.health;

import android.view.View;

class LoginStepOneClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginStepOneClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToStepOne();
    }
}
