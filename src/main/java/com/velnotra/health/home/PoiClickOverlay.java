/*
 * Map overlay of POI search results for NearbyMapFragment; tapping marker i starts a detail search
 * for that POI through the fragment's shared poiSearch.
 */
package com.velnotra.health.home;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

/**
 * POI覆盖物，点击某项时检索该POI的详细信息
 */
class PoiClickOverlay extends PoiOverlay {
    final NearbyMapFragment mapFragment;

    public PoiClickOverlay(final NearbyMapFragment nbmf, final BaiduMap baiduMap) {
        super(baiduMap);
        mapFragment = nbmf;
    }

    @Override
    public boolean onPoiClick(int i) {
        // i indexes the current result list; returning true marks the tap as handled.
        PoiInfo poiInfo =  getPoiResult().getAllPoi().get(i);
        mapFragment.poiSearch.searchPoiDetail(new PoiDetailSearchOption().
                poiUid(poiInfo.uid)); // 通过UID 获取对应POI的详细信息
        return true;
    }
}
