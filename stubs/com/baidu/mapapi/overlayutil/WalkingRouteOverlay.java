// Stand-in for the overlayutil WalkingRouteOverlay that the Baidu map SDK's samples ship: markers for a walking route's steps, start and end.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {
    private WalkingRouteLine line;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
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
