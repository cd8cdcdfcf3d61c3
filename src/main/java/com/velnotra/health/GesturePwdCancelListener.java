/*
 * Handles the negative button of the bind-phone dialog: the user declines binding, so the
 * gesture-password toggle is unchecked and no password screen opens.
 */
package com.velnotra.health;

import android.content.DialogInterface;

class GesturePwdCancelListener implements DialogInterface.OnClickListener {
    final MedicalHistoryFormActivity owner;

    GesturePwdCancelListener(MedicalHistoryFormActivity medicalHistoryFormActivity) {
        owner = medicalHistoryFormActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.gesturePwdCheck.setChecked(false);
    }
}
