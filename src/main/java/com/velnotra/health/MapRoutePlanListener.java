/*
 * Receives walking, transit and driving route results for RouteMapActivity. On a null result or
 * any error, the handler shows a toast and returns. Otherwise it resets owner.routeIndex and
 * stores the first line. It builds the matching custom overlay, which becomes both the map's
 * marker-click listener and owner.overlayManager, then adds it and zooms to it. Overlay node taps
 * come back into showStepInfo, which reads owner.currentRoute. The line stored there and the line
 * drawn must therefore be the same, index 0 of the result.
 */
package com.velnotra.health;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/**
 * Handles route-plan results. Each kind draws its first route line and keeps it in owner.currentRoute for
 * the step popups.
 */
class MapRoutePlanListener implements OnGetRoutePlanResultListener {

    final RouteMapActivity owner;

    MapRoutePlanListener(RouteMapActivity activity) {
        owner = activity;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // Every error, an ambiguous address included, ends here with a toast, before any field of
        // the owner is changed.
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(
                    owner,
                    "规划线路失败，请选择其他交通方式",
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        if (walkingRouteResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
                && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // routeIndex resets to -1, an index that showStepInfo ignores.
            owner.routeIndex = -1;

            // Only the first line, index 0, is used; any other lines in the result are ignored.
            if (walkingRouteResult.getRouteLines() != null) {
                owner.currentRoute = walkingRouteResult.getRouteLines().get(0);
            }
            CustomWalkingRouteOverlay overlay = new CustomWalkingRouteOverlay(this, owner.baiduMap);
            // As the map's marker-click listener, the overlay receives taps on its markers, which
            // reach onRouteNodeClick and from there showStepInfo.
            owner.baiduMap.setOnMarkerClickListener(overlay);
            // Only the newest overlay is kept on the owner; each new result replaces the
            // reference.
            owner.overlayManager = overlay;
            if (walkingRouteResult.getRouteLines() != null) {
                overlay.setData(walkingRouteResult.getRouteLines().get(0));
            }
            // addToMap draws what setData supplied, and zoomToSpan then fits the view to it, so
            // setData has to come first.
            overlay.addToMap();
            overlay.zoomToSpan();
            // With routeIndex reset and no step chosen, any popup left from an earlier route is
            // closed.
            owner.baiduMap.hideInfoWindow();
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        if (transitRouteResult == null || transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(
                    owner,
                    "规划线路失败，请选择其他交通方式",
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        if (transitRouteResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
                && transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Transit resets routeIndex the same way, so a later tap is treated as a fresh
            // selection.
            owner.routeIndex = -1;

            if (transitRouteResult.getRouteLines() != null) {
                owner.currentRoute = transitRouteResult.getRouteLines().get(0);
            }
            CustomTransitRouteOverlay overlay = new CustomTransitRouteOverlay(this, owner.baiduMap);
            owner.baiduMap.setOnMarkerClickListener(overlay);
            owner.overlayManager = overlay;
            if (transitRouteResult.getRouteLines() != null) {
                overlay.setData(transitRouteResult.getRouteLines().get(0));
            }
            overlay.addToMap();
            overlay.zoomToSpan();
            // Unlike walking and driving, transit opens the popup for step 0 straight away, which
            // also centres the map on that step's entrance.
            showStepInfo(0);
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(
                    owner,
                    "规划驾驶线路失败，请选择其他交通方式",
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        if (drivingRouteResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
                && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            owner.routeIndex = -1;

            if (drivingRouteResult.getRouteLines() != null) {
                owner.currentRoute = drivingRouteResult.getRouteLines().get(0);
            }
            CustomDrivingRouteOverlay overlay = new CustomDrivingRouteOverlay(this, owner.baiduMap);
            owner.baiduMap.setOnMarkerClickListener(overlay);
            owner.overlayManager = overlay;
            if (drivingRouteResult.getRouteLines() != null) {
                overlay.setData(drivingRouteResult.getRouteLines().get(0));
            }
            overlay.addToMap();
            overlay.zoomToSpan();
            owner.baiduMap.hideInfoWindow();
        }
    }

    /**
     * Centres the map on the entrance of step i of owner.currentRoute and shows that step's
     * instruction in a popup. For example, after a transit result, showStepInfo(0) moves to the
     * first step's entrance and shows its text. A call with i equal to -1 does nothing.
     */
    public void showStepInfo(int i) {
        if (owner.currentRoute != null) {
            // The -1 check keeps the reset routeIndex value away from get(); any other index must
            // lie inside the step list.
            if (owner.currentRoute.getAllStep() != null && i != -1) {

                LatLng nodeLocation = null;
                String nodeTitle = null;
                // The step is read as Object and narrowed by instanceof, so one method serves
                // driving, walking and transit steps.
                Object step = owner.currentRoute.getAllStep().get(i);
                if (step instanceof DrivingRouteLine.DrivingStep) {
                    nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrace().getLocation();
                    nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
                } else if (step instanceof WalkingRouteLine.WalkingStep) {
                    nodeLocation = ((WalkingRouteLine.WalkingStep) step).getEntrace().getLocation();
                    nodeTitle = ((WalkingRouteLine.WalkingStep) step).getInstructions();
                } else if (step instanceof TransitRouteLine.TransitStep) {
                    nodeLocation = ((TransitRouteLine.TransitStep) step).getEntrace().getLocation();
                    nodeTitle = ((TransitRouteLine.TransitStep) step).getInstructions();
                }

                // A step of any other type, or one with no location or instruction text, leaves
                // the map and popup unchanged.
                if (nodeLocation == null || nodeTitle == null) {
                    return;
                }
                owner.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));

                // The popup TextView is made once and stored on the owner, so later taps only
                // change its text.
                if (owner.infoWindowView == null) {
                    owner.infoWindowView = new TextView(owner);
                    owner.infoWindowView.setBackgroundResource(R.drawable.popup);
                    owner.infoWindowView.setTextColor(Color.BLACK);
                }
                owner.infoWindowView.setText(nodeTitle);
                owner.infoWindowView.setVisibility(View.VISIBLE);
                // The last argument is the popup's vertical offset from the step location, here 0.
                InfoWindow mInfoWindow = new InfoWindow(owner.infoWindowView, nodeLocation, 0);
                owner.baiduMap.showInfoWindow(mInfoWindow);
            }
        }
    }
}
