/*
 * Map screen that plans and draws walking, transit or driving routes between two coordinates with
 * the Baidu map search SDK. initMapAndSearch builds the start and end nodes and starts a reverse
 * geocode of the start point. ReverseGeocodeListener then records the city and runs the first
 * walking search. A tab click calls onTravelModeClick, which clears the current route and asks for
 * another mode. RoutePlanResultListener draws each result and writes routeLine, overlay,
 * selectedIndex and infoTextView back into these package-private fields.
 */
package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

/**
 * 根据起终点在地图上显示步行、公交、驾车路线
 */
public class RoutePlanMapActivity extends BaseActivity implements
		OnMapClickListener {
	/**
	 * initMapAndSearch reads these coordinates, so they must be set before it runs.
	 */
	double startLatitude, startLongitude, endLatitude, endLongitude;

	TextView walkingTab, transitTab, drivingTab, infoTextView;
	TableRow routeInfoRow;
	PlanNode startNode, endNode;
	MapView mapView;
	BaiduMap baiduMap;
	private GeoCoder geoCoder;
	RoutePlanSearch routePlanSearch;
	private OnGetGeoCoderResultListener geoListener = new ReverseGeocodeListener(
			this);
	private OnGetRoutePlanResultListener routeListener = new RoutePlanResultListener(
			this);
	OverlayManager overlay;
	/**
	 * First route line of the last successful search, which showStep uses to look up steps. Null
	 * means no route is shown.
	 */
	RouteLine routeLine = null;
	/**
	 * -1 means no step is selected; each successful search resets it.
	 */
	int selectedIndex = -1;
	String city;
	Context context;

	/**
	 * 处理点击事件
	 * 
	 * @param v
	 */
	void onTravelModeClick(View v) {
		// Clearing the old route and overlay first means a failed or pending search leaves nothing
		// from the previous mode on the map.
		routeLine = null;
		if (overlay != null) {
			overlay.removeFromMap();
		}
		transitTab.setTextColor(getResources()
				.getColor(R.color.gray));
		drivingTab.setTextColor(getResources()
				.getColor(R.color.gray));
		walkingTab.setTextColor(getResources()
				.getColor(R.color.gray));

		switch (v.getId()) {

		case R.id.btnWalk:
			walkingTab.setTextColor(getResources().getColor(
					R.color.blue));
			routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
					.from(startNode).to(endNode));

			break;
		case R.id.btnBus:
			transitTab.setTextColor(getResources().getColor(
					R.color.blue));
			// The city comes from the reverse geocode. Until it arrives, the transit tab turns
			// blue but no search runs.
			if (city != null) {
				routePlanSearch.transitSearch((new TransitRoutePlanOption())
						.from(startNode).city(city).to(endNode));
			}

			break;
		case R.id.btnCar:
			drivingTab.setTextColor(getResources().getColor(
					R.color.blue));
			routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
					.from(startNode).to(endNode));

			break;
		default:

		}
		// Hides any step tip left over from the previous route.
		hideTip();

	}

	private void hideTip() {
		if (infoTextView != null) {
			infoTextView.setVisibility(View.GONE);
		}
		baiduMap.hideInfoWindow();
	}

	void initMapAndSearch() {
		context = this;
		setTitle("导航");
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();

		// 初始化搜索模块，注册事件监听
		geoCoder = GeoCoder.newInstance();
		routePlanSearch = RoutePlanSearch.newInstance();

		// These nodes are built once and reused by every later search, including the one in
		// ReverseGeocodeListener.
		LatLng startPt = new LatLng(startLatitude, startLongitude);
		LatLng endPt = new LatLng(endLatitude, endLongitude);
		startNode = PlanNode.withLocation(startPt);
		endNode = PlanNode.withLocation(endPt);

		baiduMap.setOnMapClickListener(this);
		ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption();
		geoCodeOption.location(startPt);
		geoCoder.reverseGeoCode(geoCodeOption);
		geoCoder.setOnGetGeoCodeResultListener(geoListener);
		routePlanSearch.setOnGetRoutePlanResultListener(routeListener);
		// The row stays disabled until a reverse geocode succeeds; ReverseGeocodeListener then
		// enables and shows it.
		routeInfoRow.setEnabled(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the search objects created in initMapAndSearch, along with the map view.
		routePlanSearch.destroy();
		geoCoder.destroy();
		mapView.onDestroy();
	}

	@Override
	public void onMapClick(LatLng point) {
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false leaves POI taps unhandled here.
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

}
