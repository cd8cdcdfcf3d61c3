/*
 * Shows a Baidu map and plans walking, transit or driving routes between startNode and endNode.
 * initMap creates the map, geocoder, route search and location updates. Results are delivered to
 * RouteMapReverseGeocodeListener and MapRoutePlanListener, which hold this activity.
 * onRouteTypeClick clears the drawn route, highlights the chosen mode and starts a search only
 * when both nodes are set. The map view's pause, resume and destroy calls are forwarded from the
 * activity lifecycle, and onDestroy releases the search objects and stops location updates.
 */
package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

import com.velnotra.util.CommonUtil;
import com.velnotra.util.LocationHelper;
import com.velnotra.util.StringUtils;

public class RouteMapActivity extends BaseActivity implements BaiduMap.OnMapClickListener {

    public LocationReceiveListener locationListener;
    LocationHelper locationHelper;

    Context context;

    int routeIndex = -1;
    RouteLine currentRoute = null;
    TextView infoWindowView;

    OnGetGeoCoderResultListener geoCoderListener = new RouteMapReverseGeocodeListener(this);
    OnGetRoutePlanResultListener routePlanResultListener = new MapRoutePlanListener(this);

    GeoCoder geoCoder;
    // 搜索相关
    RoutePlanSearch routePlanSearch;

    PlanNode startNode;
    // 终点
    PlanNode endNode;

    double startLatitude;
    double startLongitude;
    double endLatitude;
    double endLongitude;
    String currentCity;

    MapView mapView;

    TableRow routeTypeRow;

    TextView carButton;

    TextView busButton;

    TextView walkButton;

    BaiduMap baiduMap;
    OverlayManager overlayManager;

    /**
     * infoWindowView may still be null, so it is checked first. The map's own info window is
     * hidden either way.
     */
    private void hideInfoWindow() {
        if (infoWindowView != null) {
            infoWindowView.setVisibility(View.GONE);
        }
        baiduMap.hideInfoWindow();
    }

    void onRouteTypeClick(View view) {
        // The previous route and its overlay are cleared before any new search, so an old route is
        // not left on the map while the new one is planned or when no search can run.
        currentRoute = null;
        if (overlayManager != null) {
            overlayManager.removeFromMap();
        }

        // All three buttons are reset to the unselected colour, and then only the clicked one is
        // turned green.
        walkButton.setTextColor(getResources().getColor(R.color.themed_light_black));
        busButton.setTextColor(getResources().getColor(R.color.themed_light_black));
        carButton.setTextColor(getResources().getColor(R.color.themed_light_black));
        switch (view.getId()) {
            case R.id.btnWalk:

                walkButton.setTextColor(getResources().getColor(R.color.themed_dark_green));

                CommonUtil.logInfo("Test", "btnWalk clicked , mCurrentCity:" + currentCity + " stNode:" + startNode + " enNode:" + endNode);
                // Without both nodes, only the highlight changes and no search is sent.
                if (endNode != null && startNode != null) {
                    routePlanSearch.walkingSearch((new WalkingRoutePlanOption()).from(startNode).to(
                            endNode));
                }

                break;
            case R.id.btnBus:

                busButton.setTextColor(getResources().getColor(R.color.themed_dark_green));

                CommonUtil.logInfo("Test", "btnBus clicked , mCurrentCity:" + currentCity + " stNode:" + startNode + " enNode:" + endNode);
                // A transit search also needs a non-empty currentCity because
                // TransitRoutePlanOption is given a city. Walking and driving searches do not
                // check it.
                if (StringUtils.isNotEmpty(currentCity) && endNode != null && startNode != null) {
                    routePlanSearch.transitSearch((new TransitRoutePlanOption())
                            .from(startNode).city(currentCity).to(endNode));
                }

                break;
            case R.id.btnCar:

                carButton.setTextColor(getResources().getColor(R.color.themed_dark_green));

                CommonUtil.logInfo("Test", "btnCar clicked , mCurrentCity:" + currentCity + " stNode:" + startNode + " enNode:" + endNode);
                if (endNode != null && startNode != null) {
                    routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(startNode).to(endNode));
                }

                break;
            default:
                break;
        }
        // Runs after every click, including ids that match no case.
        hideInfoWindow();
    }

    void initMap() {
        context = this;

        setTitle("导航");
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);

        // 初始化地图
        baiduMap = mapView.getMap();

        // 初始化搜索模块
        geoCoder = GeoCoder.newInstance();
        // Created here and destroyed in onDestroy, so onDestroy relies on initMap having run
        // first.
        routePlanSearch = RoutePlanSearch.newInstance();

        // 定位初始化
        locationListener = new LocationReceiveListener(this);

        // locationListener receives the position updates from start() until locationHelper.stop()
        // is called in onDestroy.
        locationHelper = new LocationHelper(getApplicationContext(), locationListener);
        locationHelper.start();

        // The route type row starts out disabled.
        routeTypeRow.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Location updates, the searches and the map view live as long as the screen.
        locationHelper.stop();
        geoCoder.destroy();
        routePlanSearch.destroy();
        // The map view is destroyed before super.onDestroy, after the searches that draw on it are
        // released.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapClick(LatLng point) {
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returning false means a tap on a point of interest is not marked as handled here.
        return false;
    }

    @Override
    public void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mapView.onResume();
        super.onResume();
    }

}
