/*
 * Receives a location fix from the Baidu location client for NearbyMapFragment. Each non-null fix
 * that arrives while the map view exists updates the my-location marker. The first fix while
 * autoLocate is set also stores the position, hands it to the adapter, runs a nearby POI search
 * for the fragment's category and recenters the map. The client is stopped at the end of every
 * callback, including one with a null location.
 */
package com.velnotra.health.home;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.velnotra.util.CommonUtil;

/**
 * 自定义内部类，接收定位服务返回的定位信息。
 */
class MapLocationListener implements BDLocationListener{ //定位返回值监听器

    final NearbyMapFragment mapFragment;

    MapLocationListener(final NearbyMapFragment fragment) {
        mapFragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        CommonUtil.logInfo("Test","onReceiveLocation location:"+location);
        if (location != null && mapFragment.mapView != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mapFragment.baiduMap.setMyLocationData(locData);
        }

        // Clearing autoLocate first makes this branch run once, until something sets the flag
        // again.
        if (mapFragment.autoLocate && location != null) { //第一次定位时移动地图并搜索周边
            mapFragment.autoLocate = false;
            mapFragment.currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            mapFragment.adapter.setLocation(mapFragment.currentLocation); //自动定位成功后为它的adapter设置当前的定位信息

            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mapFragment.currentLocation);
            // The radius is in meters, so the search covers 4000 m (4 km) around the fix, using
            // category as the keyword.
            mapFragment.poiSearch.searchNearby(new PoiNearbySearchOption()
                    .keyword(mapFragment.category).location(mapFragment.currentLocation)
                    .radius(4000));
            // Applies the fragment's locationMode with the direction arrow enabled and the default
            // marker icon, given as null.
            mapFragment.baiduMap.setMyLocationConfigeration(
                    new MyLocationConfiguration(mapFragment.locationMode,true,null));
            mapFragment.baiduMap.animateMapStatus(u);
        }
        // This runs even when location is null, so updates stop after the first callback.
        mapFragment.locationClient.stop();
    }

}
