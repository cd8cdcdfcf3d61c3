package com.velnotra.health;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.route.PlanNode;

/**
 * Sets up route planning from the first location fix.
 */
class LocationReceiveListener implements BDLocationListener {

    final RouteMapActivity owner;

    LocationReceiveListener(RouteMapActivity activity) {
        owner = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        owner.currentLat = bdLocation.getLatitude();
        owner.currentLon = bdLocation.getLongitude();
        // Updates stop after this fix, so the route's start stays at this one position.
        owner.locationHelper.stop();

        LatLng startLatLng = new LatLng(owner.currentLat, owner.currentLon);
        LatLng endLatLng = new LatLng(owner.endLat, owner.endLon);

        // Both endpoints are plain coordinates: the start is the fix, and the end is owner.endLat
        // and endLon.
        owner.startNode = PlanNode.withLocation(startLatLng);
        owner.endNode = PlanNode.withLocation(endLatLng);

        owner.baiduMap.setOnMapClickListener(owner);
        owner.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(startLatLng));
        owner.geoCoder.setOnGetGeoCodeResultListener(owner.geoCodeListener);
        owner.routePlanSearch.setOnGetRoutePlanResultListener(owner.routePlanListener);
    }
}
