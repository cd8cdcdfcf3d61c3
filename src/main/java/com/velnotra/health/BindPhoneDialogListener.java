/*
 * Handles the positive button of the bind-phone dialog. It opens UserRegisterActivity_ in bind
 * mode under request 3, whose result MedicalHistoryFormActivity.onActivityResult handles.
 */
package com.velnotra.health;

import android.content.DialogInterface;

class BindPhoneDialogListener implements DialogInterface.OnClickListener {
    final MedicalHistoryFormActivity owner;

    BindPhoneDialogListener(MedicalHistoryFormActivity medicalHistoryFormActivity) {
        owner = medicalHistoryFormActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserRegisterActivity_.newIntentBuilder(owner).pageType(2).justBindForGesture(true).startForResult(3);
    }
}
