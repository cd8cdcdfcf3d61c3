/*
 * Forwards clicks on the clinic popup's toggle to HospitalFragment.toggleExpand, which expands or
 * collapses the clinic flow.
 */
package com.velnotra.health.home;

import android.view.View;

class FilterToggleListener implements View.OnClickListener {

    final HospitalFragment fragment;


    FilterToggleListener(HospitalFragment fragment) {

        super();
        this.fragment = fragment;
    }

    public void onClick(View v) {

        fragment.toggleExpand();

    }


}
