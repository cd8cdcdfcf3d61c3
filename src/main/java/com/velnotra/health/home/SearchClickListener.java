/*
 * Until a fix has arrived, taps on the locating icon show a loading dialog and start location;
 * after that they only reload hospitals.
 */
package com.velnotra.health.home;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final HospitalFragment fragment;


    SearchClickListener(HospitalFragment fragment) {

        super();
        this.fragment = fragment;
    }

    public void onClick(View v) {

        if (!fragment.located) {
            fragment.activity.showLoadingDialog(null);
            fragment.startLocation();
        } else {
            fragment.loadHospitals();
        }

    }


}
