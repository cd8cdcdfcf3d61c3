// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the my-location layer would be drawn.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    /**
     * Every argument is dropped here, whereas Baidu's configuration keeps them to draw the
     * my-location layer.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
