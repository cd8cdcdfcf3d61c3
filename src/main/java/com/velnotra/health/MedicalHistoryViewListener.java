/*
 * Another click adapter whose only job is to call UserMedicalHistoryActivity_.onButtonClick with
 * the tapped view.
 */
package com.velnotra.health;

import android.view.View;

class MedicalHistoryViewListener implements View.OnClickListener {
    final UserMedicalHistoryActivity_ owner;

    MedicalHistoryViewListener(UserMedicalHistoryActivity_ userMedicalHistoryActivity_) {
        owner = userMedicalHistoryActivity_;
    }

    @Override
    public void onClick(View view) {
        owner.onButtonClick(view);
    }
}
