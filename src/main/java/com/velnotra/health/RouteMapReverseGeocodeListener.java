/*
 * Receives reverse-geocode results for RouteMapActivity. A successful result centres the map on
 * the returned location, stores the city in currentCity, starts a walking route search from
 * startNode to endNode when routePlanSearch exists, and shows and enables the route-type row. A
 * null or failed result only shows a long toast. Forward geocode results are ignored.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

import com.velnotra.util.CommonUtil;

/**
 * 反向地理编码结果：定位地图、记录城市并规划步行路线
 *
 */
class RouteMapReverseGeocodeListener implements OnGetGeoCoderResultListener {
	private final RouteMapActivity owner;

	RouteMapReverseGeocodeListener(RouteMapActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Null is checked first, so a missing result takes the toast branch instead of throwing.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			owner.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
			ReverseGeoCodeResult.AddressComponent address = result.getAddressDetail();
			owner.currentCity = address.city;
			// 城市内交通规划路线
			CommonUtil.logInfo("Test", "mRouteSearch:" + owner.routePlanSearch);
			// Without a route search object, the map and city are still updated and the row is
			// still shown.
			if (owner.routePlanSearch != null) {
				WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption();
				walkingRoutePlanOption.from(owner.startNode).to(owner.endNode);
				owner.routePlanSearch.walkingSearch(walkingRoutePlanOption);
			}
			owner.routeTypeRow.setVisibility(View.VISIBLE);
			owner.routeTypeRow.setEnabled(true);
		} else {
			Toast.makeText(owner.context, "规划线路失败，请选择其他交通方式", Toast.LENGTH_LONG).show();
		}
	}
}
