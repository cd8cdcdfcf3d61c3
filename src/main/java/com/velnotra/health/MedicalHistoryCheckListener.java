/*
 * Re-applies delete mode whenever the attached checkbox changes; it ignores the new value and lets
 * updateDeleteMode read the box state itself.
 */
package com.velnotra.health;

import android.widget.CompoundButton;

class MedicalHistoryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserMedicalHistoryActivity_ owner;

    MedicalHistoryCheckListener(UserMedicalHistoryActivity_ userMedicalHistoryActivity_) {
        owner = userMedicalHistoryActivity_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.updateDeleteMode();
    }
}
