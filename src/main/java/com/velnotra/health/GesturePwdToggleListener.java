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
            if (StringUtils.isEmpty(owner.cacheStore.getUserMobile().d())) {
                owner.showBindPhoneDialog();
            } else {
                if (StringUtils.isEmpty(owner.cacheStore.getGesturePassword().d())) {
                    GesturePasswordActivity_.intent(owner).createMode(true).a(1);
                }
            }
        } else {
            GesturePasswordActivity_.intent(owner).createMode(false).removeMode(true).a(2);
        }

        owner.gesturePwdCheck.setChecked(owner.gesturePwdCheck.isChecked() ? false : checked);
    }
}
