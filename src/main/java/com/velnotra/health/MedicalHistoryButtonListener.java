/*
 * Forwards view clicks to UserMedicalHistoryActivity_.onButtonClick, so that one method decides
 * what each view id does.
 */
package com.velnotra.health;

import android.view.View;

class MedicalHistoryButtonListener implements View.OnClickListener {
    final UserMedicalHistoryActivity_ owner;

    MedicalHistoryButtonListener(UserMedicalHistoryActivity_ userMedicalHistoryActivity_) {
        owner = userMedicalHistoryActivity_;
    }

    @Override
    public void onClick(View view) {
        owner.onButtonClick(view);
    }
}
