/*
 * Handles a location fix for RouteMapActivity. It stores the fix as the route start, stops the
 * location helper and turns both start and destination into coordinate plan nodes. It then
 * requests the start point's address and registers the map click, geocode and route-plan result
 * listeners. No route search is started here; startNode and endNode are only prepared.
 */
package com.velnotra.health;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.route.PlanNode;

class LocationReceiveListener implements BDLocationListener {

    final RouteMapActivity owner;

    LocationReceiveListener(RouteMapActivity activity) {
        owner = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        owner.startLatitude = bdLocation.getLatitude();
        owner.startLongitude = bdLocation.getLongitude();
        // The fix is written to the owner before the helper is stopped, so the start point is this
        // fix.
        owner.locationHelper.stop();

        LatLng startLatLng = new LatLng(owner.startLatitude, owner.startLongitude);
        LatLng endLatLng = new LatLng(owner.endLatitude, owner.endLongitude);

        // Both endpoints are plain coordinates: the start is the fix, and the end is owner.endLatitude
        // and endLongitude.
        owner.startNode = PlanNode.withLocation(startLatLng);
        owner.endNode = PlanNode.withLocation(endLatLng);

        owner.baiduMap.setOnMapClickListener(owner);
        // Asks for the address of the start point; the result is handled by
        // owner.geoCoderListener, which is registered on the next line.
        owner.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(startLatLng));
        owner.geoCoder.setOnGetGeoCodeResultListener(owner.geoCoderListener);
        // Route results from routePlanSearch are sent to owner.routePlanResultListener, which
        // draws the returned line on the map.
        owner.routePlanSearch.setOnGetRoutePlanResultListener(owner.routePlanResultListener);
    }
}
