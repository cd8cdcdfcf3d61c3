/*
 * Receives the reverse-geocode answer for the route's start point and uses it to start the first
 * route search on RoutePlanMapActivity. On success it centers the map there, stores the city,
 * starts a walking search between the owner's start and end nodes, and shows and enables the route
 * info row. On failure it only shows a toast.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.velnotra.util.CommonUtil;

class ReverseGeocodeListener implements OnGetGeoCoderResultListener {

	final RoutePlanMapActivity owner;

	ReverseGeocodeListener(RoutePlanMapActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(owner.context, "抱歉，未能找到结果", Toast.LENGTH_LONG)
					.show();
		} else {
			owner.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
			AddressComponent component = result.getAddressDetail();
			// onTravelModeClick runs a transit search only after this city is set.
			owner.city = component.city;
			CommonUtil.logInfo("Test", "onGetReverseGeoCodeResult called ,walkingSearch will do");
			owner.routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
					.from(owner.startNode).to(owner.endNode));

			owner.routeInfoRow.setVisibility(View.VISIBLE);
			owner.routeInfoRow.setEnabled(true);
		}
	}

}
