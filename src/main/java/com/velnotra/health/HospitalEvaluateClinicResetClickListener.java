/*
 * Click listener that forwards the clicked view to HospitalEvluateActivity_.handleClick. The
 * activity reference is final and set in the constructor, so each listener serves exactly one
 * activity instance.
 */
package com.velnotra.health;

import android.view.View;

/**
 * This does the same forwarding as the other click listener; both end in handleClick on the
 * activity.
 */
class HospitalEvaluateClinicResetClickListener implements View.OnClickListener {

    final HospitalEvluateActivity_ activity;

    HospitalEvaluateClinicResetClickListener(
            HospitalEvluateActivity_ hospitalEvaluateActivity) {
        activity = hospitalEvaluateActivity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick(view);
    }

}
