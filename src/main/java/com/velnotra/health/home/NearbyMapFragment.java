/*
 * Finds the user's location, searches points of interest near it by keyword, draws the results as
 * a clickable overlay and lists them in a gallery. Selecting a gallery item centres the map on it
 * and drops a numbered marker. setUpViews has to run first: it sets hostActivity and the gallery
 * adapter, then initMap creates the search object and starts location updates. searchNearby runs
 * only once currentLocation is set. onDestroyView stops location updates and releases the search,
 * while pause and resume are passed on to the map view.
 */
package com.velnotra.health.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.velnotra.data.entity.SearchLocation;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.adapter.RouteAdapter;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.LocationHelper;
import com.velnotra.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import com.velnotra.health.R;

public class NearbyMapFragment extends BaseFragment {
    MapView mapView;

    Gallery gallery;


    /**
     * Ten icons, so numbered markers exist only for gallery positions 0 to 9.
     */
    int[] markerIcons = {R.drawable.icon_marker_1, R.drawable.icon_marker_2, R.drawable.icon_marker_3,
            R.drawable.icon_marker_4, R.drawable.icon_marker_5, R.drawable.icon_marker_6, R.drawable.icon_marker_7,
            R.drawable.icon_marker_8, R.drawable.icon_marker_9, R.drawable.icon_marker_10};

    //定位客户端
    LocationHelper locationClient;
    //定位图层显示方式
    MyLocationConfiguration.LocationMode locationMode;
    boolean autoLocate = true;
    Marker marker;

    public MapLocationListener locationListener;
    RouteAdapter adapter;

    BaiduMap baiduMap;
    LatLng currentLocation;
    BaseActivity hostActivity;

    String category;

    PoiSearch poiSearch;

    /**
     * The search object is created before its result listener is attached at the end of this
     * method. Location updates start with locationListener, which receives this fragment.
     */
    private void initMap() {

        mapView.showScaleControl(false);
        mapView.showZoomControls(false);

        poiSearch = PoiSearch.newInstance();

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setTrafficEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Animates the camera to zoom level 13 before any location or search result moves it.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(13));

        locationListener = new MapLocationListener(this);
        locationClient = new LocationHelper(hostActivity.getApplicationContext(), locationListener);
        locationClient.start();

        baiduMap.setOnMapClickListener(mapClickListener);
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    private BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            // Returning true consumes taps on the base map's own points of interest, which are
            // only logged.
            CommonUtil.logInfo("Test", "onMapPoiClick called ,mapPoi:" + mapPoi);
            return true;
        }
    };


    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // A null result or not-found result shows a toast based on the last searched keyword
            // stored in category. Any other keyword shows nothing.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                if ("药店".equals(category)) {
                    hostActivity.showToast("暂无附近药店信息");
                } else if ("门诊".equals(category)) {
                    hostActivity.showToast("暂无附近门诊信息");
                }
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Old overlays are cleared and the new overlay also handles marker clicks.
                // zoomToSpan fits the camera to all the results.
                baiduMap.clear();
                PoiOverlay overlay = new PoiClickOverlay(NearbyMapFragment.this,baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result);
                overlay.addToMap();
                overlay.zoomToSpan();

                List<PoiInfo> pois = result.getAllPoi();
                // routes stays null when the result has no points, and the adapter receives that
                // null.
                List<SearchLocation> routes = null;
                if (!CommonUtil.isListEmpty(pois)) {
                    routes = new ArrayList<SearchLocation>();
                    for (PoiInfo poi : pois) {
                        routes.add(new SearchLocation(poi.address, poi.name, poi.phoneNum, poi.uid, poi.location));
                    }
                }
                if (gallery.getVisibility() == View.GONE) {
                    gallery.setVisibility(View.VISIBLE);
                }
                adapter.setRoutes(routes);

            } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

                // Lists the suggested cities, each followed by a comma. For example, cities A and
                // B produce "在A,B,找到结果".
                String strInfo = "在";
                for (CityInfo cityInfo : result.getSuggestCityList()) {
                    strInfo += cityInfo.city;
                    strInfo += ",";
                }
                strInfo += "找到结果";
                hostActivity.showToast(strInfo);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            // Finds the gallery item whose uid matches the detail result and selects the first
            // match. Selecting it triggers onItemSelected, which recentres the map.
            List<SearchLocation> data = adapter.getItems();
            if (!CommonUtil.isListEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    SearchLocation route = data.get(i);
                    if (poiDetailResult.getUid().equals(route.getUid())) {
                        gallery.setSelection(i);
                        break;
                    }
                }
            }
        }


    };

    public void searchNearby(String key) {
        CommonUtil.logInfo("Test", "keyword:" + key);
        // The not-found toast names the category searched last.
        category = key;
        // The map is cleared even when no search starts because the keyword is empty or there is
        // no location fix. The search radius is 4000 metres around currentLocation.
        baiduMap.clear();
        if (poiSearch != null && StringUtils.isNotEmpty(key) && currentLocation != null) {
            poiSearch.searchNearby(new PoiNearbySearchOption().keyword(key).location(currentLocation).radius(4000));
        }
    }


    void setUpViews() {
        hostActivity = (BaseActivity) getActivity();
        gallery.setAdapter(adapter);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every selection recentres the map, but only positions 0 to 9 get a numbered
                // marker; later items move the camera only.
                LatLng location = adapter.getRoute(i).getLatLng();
                MapStatusUpdate u = MapStatusUpdateFactory.
                        newMapStatus(new MapStatus.Builder().target(location).build());
                baiduMap.setMapStatus(u);
                if (i <= 9) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(markerIcons[i]);
                    MarkerOptions option = new MarkerOptions().position(location).icon(bitmap);
                    // The previous marker is removed first, so at most one numbered marker is
                    // shown at a time.
                    if (marker != null) {
                        marker.remove();
                    }
                    marker = (Marker) baiduMap.addOverlay(option);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        initMap();
    }

    /**
     * ClinicTabsFragment uses this to skip switching between map tabs until a fix has arrived.
     */
    public boolean hasNoLocation() {
        return currentLocation == null;
    }

    /**
     * Location updates stop and the my-location layer is disabled before the map view is
     * destroyed; setUpViews starts them again with a new view.
     */
    @Override
    public void onDestroyView() {
        // The null check makes a second call harmless. baiduMap is set in initMap together with
        // locationClient, so it is non-null here.
        if (locationClient != null) {
            locationClient.stop();
            baiduMap.setMyLocationEnabled(false);
            poiSearch.destroy();
            locationClient = null;
            poiSearch = null;
        }
        if (mapView != null) {
            // The map view is destroyed and dropped, so the later pause and resume calls skip it.
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }
}
