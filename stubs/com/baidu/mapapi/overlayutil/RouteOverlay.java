// Stand-in for what the overlayutil route overlays of the Baidu map SDK's samples share: markers for a route's steps, start and end.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.List;

abstract class RouteOverlay<L extends RouteLine<?>> extends OverlayManager {
    private L line;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(L line) {
        this.line = line;
    }

    /** Icon of the start marker; null draws the map's plain marker. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the end marker; null draws the map's plain marker. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /** A tap on the node of step index; true when handled. */
    public boolean onRouteNodeClick(int index) {
        return false;
    }

    @Override
    List<MarkerOptions> getOverlayOptions() {
        // Only markers are drawn here, unlike the samples' route overlays, which also draw the
        // route itself as polylines.
        return routeOptions(line, getStartMarker(), getTerminalMarker());
    }

    @Override
    boolean onOverlayClick(int index) {
        return line != null && index < line.getAllStep().size() && onRouteNodeClick(index);
    }
}
