// Stand-in for the Baidu map SDK's InfoWindow: a view shown on the map (the stand-in map puts it on the MapView).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class InfoWindow {
    final View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        // position and yOffset are dropped here, whereas Baidu's InfoWindow places the view at
        // that point.
        this.view = view;
    }
}
