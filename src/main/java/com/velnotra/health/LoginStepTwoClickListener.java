/*
 * Sends every click on the attached view to the login activity's step-two transition, using the
 * activity passed at construction.
 */
package com.velnotra.health;

import android.view.View;

class LoginStepTwoClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginStepTwoClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToStepTwo();
    }
}
