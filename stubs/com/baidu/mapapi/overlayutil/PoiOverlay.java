// Stand-in for the overlayutil PoiOverlay that the Baidu map SDK's samples ship: a marker for each place of a search result.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {
    private PoiResult result;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult result) {
        this.result = result;
    }

    public PoiResult getPoiResult() {
        return result;
    }

    /** A tap on the marker of getPoiResult().getAllPoi().get(index); true when handled. */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    List<MarkerOptions> getOverlayOptions() {
        List<MarkerOptions> options = new ArrayList<MarkerOptions>();
        if (result != null && result.getAllPoi() != null) {
            for (PoiInfo poi : result.getAllPoi()) {
                options.add(new MarkerOptions().position(poi.location));
            }
        }
        return options;
    }

    @Override
    boolean onOverlayClick(int index) {
        return onPoiClick(index);
    }
}
