// Stand-in for the overlayutil OverlayManager that the Baidu map SDK's samples ship: markers added to and removed from a map together.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    final BaiduMap baiduMap;
    private final List<Marker> markers = new ArrayList<Marker>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** The markers to draw, in the order of the indexes onOverlayClick gets. */
    abstract List<MarkerOptions> getOverlayOptions();

    /** A tap on the marker at that index; true when handled. */
    abstract boolean onOverlayClick(int index);

    public final void addToMap() {
        removeFromMap();
        for (MarkerOptions options : getOverlayOptions()) {
            markers.add((Marker) baiduMap.addOverlay(options));
        }
    }

    public final void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Centres the map on the markers and zooms so that all of them show. */
    public void zoomToSpan() {
        if (markers.isEmpty()) {
            return;
        }
        double south = 90, north = -90, west = 180, east = -180;
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        LatLng centre = new LatLng((south + north) / 2, (west + east) / 2);
        // The samples' OverlayManager fits the markers' LatLngBounds to the map view, but this
        // stub picks the zoom from the span alone, whatever the view's size. For example, a 16 km
        // span gives 13 - log2(2) = 12, and any span under 50 m counts as 50 m.
        double span = Math.max(
                DistanceUtil.getDistance(new LatLng(south, centre.longitude), new LatLng(north, centre.longitude)),
                DistanceUtil.getDistance(new LatLng(centre.latitude, west), new LatLng(centre.latitude, east)));
        // Zoom 13 shows about 8 km across; each level up halves that.
        double zoom = 13 - Math.log(Math.max(span, 50) / 8000) / Math.log(2);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(centre)
                .zoom((float) Math.max(3, Math.min(21, zoom))).build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = markers.indexOf(marker);
        return index >= 0 && onOverlayClick(index);
    }

    /** A marker at each step's entrance (index = step index), then the start and terminal markers. */
    static List<MarkerOptions> routeOptions(RouteLine<?> line, BitmapDescriptor start, BitmapDescriptor terminal) {
        List<MarkerOptions> options = new ArrayList<MarkerOptions>();
        if (line == null) {
            return options;
        }
        for (RouteStep step : line.getAllStep()) {
            options.add(new MarkerOptions().position(step.getEntrace().getLocation()));
        }
        options.add(new MarkerOptions().position(line.getStarting().getLocation()).icon(start));
        options.add(new MarkerOptions().position(line.getTerminal().getLocation()).icon(terminal));
        return options;
    }
}
