/*
 * Receives a location fix, stores the city and coordinates on the fragment for loadHospitals, and
 * starts a hospital load.
 */
package com.velnotra.health.home;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velnotra.util.CommonUtil;

class LocationListener implements BDLocationListener {
    final HospitalFragment fragment;

    LocationListener(HospitalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        fragment.activity.dismissLoadingDialog();
        // Stopping after one fix means each startLocation call produces a single load.
        fragment.locationClient.stop();
        fragment.city = bdLocation.getCity();
        fragment.longitude = bdLocation.getLongitude();
        fragment.latitude = bdLocation.getLatitude();
        CommonUtil.logInfo("Test", "onReceiveLocation called ,city:" + fragment.city + " longitude:" + fragment.longitude + " latitude:" + fragment.latitude);
        fragment.loadHospitals();
        // With located set, later taps on the locating icon reload without locating again.
        fragment.located = true;
        fragment.locatingIcon.setVisibility(View.GONE);
    }
}
