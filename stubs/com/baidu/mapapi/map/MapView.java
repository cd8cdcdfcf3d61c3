// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout that holds its BaiduMap and shows the map's info window.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /**
     * onResume and onPause do nothing in this stub, whereas Baidu's MapView resumes and pauses its
     * map drawing in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /** A tap on the map view is a tap on the map at its centre. */
    @Override
    public boolean performClick() {
        super.performClick();
        map.tapAt(map.getMapStatus().target);
        return true;
    }
}
