/*
 * Reads the clicked view's tag as an index into the fragment's shared symptoms array and passes
 * that same array object to the hospital search intent builder.
 */
package com.velnotra.health.home;

import android.view.View;

import com.velnotra.health.FindHospitalByClinicActivity_;

/**
 * 点击某个症状时，将其临时换到数组首位后按症状查找医院
 */
class HospitalClickListener implements View.OnClickListener {

    final ExamineItemsFragment fragment;

    HospitalClickListener(final ExamineItemsFragment eif) {
        super();
        fragment = eif;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, since the cast unboxes it.
        final int mark = (Integer)v.getTag();
        final String temp_0 = fragment.symptoms[mark];
        fragment.symptoms[mark] = fragment.symptoms[0];
        fragment.symptoms[0] = temp_0;
        FindHospitalByClinicActivity_.intentFor(fragment.hostActivity).setClinicArray(fragment.symptoms).start();
        // Example: with symptoms {a, b, c} and tag 2, start() runs while the array is {c, b, a},
        // and these two lines put it back to {a, b, c}; a tag of 0 leaves the array unchanged
        // throughout.
        fragment.symptoms[0] = fragment.symptoms[mark];
        fragment.symptoms[mark] = temp_0;
    }

}
