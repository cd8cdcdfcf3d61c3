/*
 * Forwards each click it receives, with the clicked view, to the handleClick method of
 * HospitalEvluateActivity_.
 */
package com.velnotra.health;

import android.view.View;

class HospitalEvaluateClickListener implements View.OnClickListener {

    final HospitalEvluateActivity_ activity;

    HospitalEvaluateClickListener(HospitalEvluateActivity_ hospitalEvaluateActivity) {
        activity = hospitalEvaluateActivity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }

}
