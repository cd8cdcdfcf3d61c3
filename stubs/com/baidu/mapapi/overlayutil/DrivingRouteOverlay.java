// Stand-in for the overlayutil DrivingRouteOverlay that the Baidu map SDK's samples ship: markers for a driving route's steps, start and end.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {
    private DrivingRouteLine line;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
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
        return routeOptions(line, getStartMarker(), getTerminalMarker());
    }

    @Override
    boolean onOverlayClick(int index) {
        return line != null && index < line.getAllStep().size() && onRouteNodeClick(index);
    }
}
