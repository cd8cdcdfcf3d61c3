/*
 * Draws a transit route with the same start and end arrows as the other route overlays. Node taps
 * go to MapRoutePlanListener.showStepInfo, which centres the map on that step and shows its
 * instructions.
 */
package com.velnotra.health;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;

class CustomTransitRouteOverlay extends TransitRouteOverlay {

    final MapRoutePlanListener routePlanListener;

    public CustomTransitRouteOverlay(MapRoutePlanListener routePlanListener, BaiduMap baiduMap) {
        super(baiduMap);
        this.routePlanListener = routePlanListener;
    }

    @Override
    public BitmapDescriptor getStartMarker() {

        return BitmapDescriptorFactory.fromResource(R.drawable.arrow);
    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.drawable.arrow2);
    }

    @Override
    public boolean onRouteNodeClick(int i) {

        // The index i selects the step in owner.currentRoute, so this overlay must show the stored
        // route line.
        routePlanListener.showStepInfo(i);

        return true;
    }

}
