/*
 * Passes every click straight to UserMedicalHistoryActivity_.onButtonClick, which branches on the
 * clicked view's id.
 */
package com.velnotra.health;

import android.view.View;

class MedicalHistoryTapListener implements View.OnClickListener {
    final UserMedicalHistoryActivity_ owner;

    MedicalHistoryTapListener(UserMedicalHistoryActivity_ userMedicalHistoryActivity_) {
        owner = userMedicalHistoryActivity_;
    }

    @Override
    public void onClick(View view) {
        owner.onButtonClick(view);
    }
}
