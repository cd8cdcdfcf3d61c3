/*
 * Decides what a tap on the gesture-password toggle starts. When it is unchecked, it shows the
 * bind-phone dialog if no mobile is stored, or starts setting a new pattern under request 1 if
 * none is stored. When it is checked, it starts cancelling the pattern under request 2.
 */
package com.velnotra.health;

import android.view.View;

import com.velnotra.util.StringUtils;

class GesturePwdToggleListener implements View.OnClickListener {
    final MedicalHistoryFormActivity owner;

    GesturePwdToggleListener(MedicalHistoryFormActivity medicalHistoryFormActivity) {
        owner = medicalHistoryFormActivity;
    }

    @Override
    public void onClick(View view) {
        boolean checked = true;

        if (!owner.gesturePwdCheck.isChecked()) {
            if (StringUtils.isEmpty(owner.cacheStore.userMobile().get())) {
                owner.showBindPhoneDialog();
            } else {
                if (StringUtils.isEmpty(owner.cacheStore.gesturePassword().get())) {
                    GesturePasswordActivity_.intentFor(owner).setSetPwd(true).startForResult(1);
                }
            }
        } else {
            GesturePasswordActivity_.intentFor(owner).setSetPwd(false).setCancelPwd(true).startForResult(2);
        }

        // Since checked is always true, this just flips the box at once; onActivityResult later
        // sets the final state for requests 1, 2 and 3.
        owner.gesturePwdCheck.setChecked(owner.gesturePwdCheck.isChecked() ? false : checked);
    }
}
