/*
 * Handles Baidu route-plan results for RoutePlanMapActivity and shows step tips. Each result
 * callback shows a toast on failure. Only on success does it store the first route line in
 * owner.routeLine, replace owner.overlay with a new overlay that also becomes the map's marker
 * click listener, and zoom to the route. The overlays call showStep with a tapped node index,
 * which centers the map on that step and shows its instructions in an info window.
 */
package com.velnotra.health;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.velnotra.util.CommonUtil;

class RoutePlanResultListener implements OnGetRoutePlanResultListener {

	final RoutePlanMapActivity owner;

	RoutePlanResultListener(RoutePlanMapActivity pRoutePlanMapActivity) {
		this.owner = pRoutePlanMapActivity;
	}

	public void showStep(int i) {
		String content = null;
		LatLng position = null;

		// Index -1 means no selection, so nothing is shown. Any other index is looked up in the
		// steps of the route currently stored on the owner.
		if (owner.routeLine != null
				&& owner.routeLine.getAllStep() != null && i != -1) {
			Object step = owner.routeLine.getAllStep().get(i);

			// Each route mode has its own step type, so the type decides how the entrance location
			// and the instruction text are read. Any other type leaves both null and nothing is
			// shown.
			if (step instanceof DrivingRouteLine.DrivingStep) {
				position = ((DrivingRouteLine.DrivingStep) step).getEntrace()
						.getLocation();
				content = ((DrivingRouteLine.DrivingStep) step)
						.getInstructions();
			} else if (step instanceof WalkingRouteLine.WalkingStep) {
				position = ((WalkingRouteLine.WalkingStep) step).getEntrace()
						.getLocation();
				content = ((WalkingRouteLine.WalkingStep) step)
						.getInstructions();
			} else if (step instanceof TransitRouteLine.TransitStep) {
				position = ((TransitRouteLine.TransitStep) step).getEntrace()
						.getLocation();
				content = ((TransitRouteLine.TransitStep) step)
						.getInstructions();
			}

			if ((position != null) && (content != null)) {
				owner.baiduMap
						.setMapStatus(MapStatusUpdateFactory.newLatLng(position));

				// The tip view is created once and reused. hideTip in the activity sets it to
				// GONE, so it is made visible again below.
				if (owner.infoTextView == null) {
					owner.infoTextView = new TextView(owner);
					owner.infoTextView
							.setBackgroundResource(R.drawable.bg_route_tip);
					owner.infoTextView.setTextColor(Color.BLACK);
				}

				owner.infoTextView.setText(content);
				owner.infoTextView.setVisibility(View.VISIBLE);

				// The tip is anchored at the step's entrance with a vertical offset of 0.
				InfoWindow mInfoWindow = new InfoWindow(
						owner.infoTextView, position, 0);
				owner.baiduMap.showInfoWindow(mInfoWindow);
			}
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if ((result == null)
				|| (result.error != SearchResult.ERRORNO.NO_ERROR)) {
			Toast.makeText(owner, "规划驾驶线路失败，请选择其他交通方式",
					Toast.LENGTH_SHORT).show();
		}

		// An ambiguous-address result skips this block entirely. Other errors pass this check but
		// still draw nothing, because of the NO_ERROR test inside.
		if (result != null
				&& result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			CommonUtil.logInfo("Test", "onGetDrivingRouteResult called");
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				// Clears the step selection for the new route.
				owner.selectedIndex = -1;

				if (result.getRouteLines() != null) {
					owner.routeLine = ((RouteLine) result.getRouteLines()
							.get(0));
				}

				// The new overlay becomes the marker click listener. It is also stored so that the
				// next tab click can remove it from the map.
				DrivingRouteOverlay overlay = new DrivingOverlay(this,
						owner.baiduMap);

				owner.baiduMap.setOnMarkerClickListener(overlay);
				owner.overlay = overlay;

				if (result.getRouteLines() != null) {
					overlay.setData((DrivingRouteLine) result.getRouteLines()
							.get(0));
				}

				overlay.addToMap();
				overlay.zoomToSpan();
				// Driving and walking results close any open tip, while a transit result opens the
				// tip for step 0.
				owner.baiduMap.hideInfoWindow();
			}
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if ((result == null)
				|| (result.error != SearchResult.ERRORNO.NO_ERROR)) {
			Toast.makeText(owner, "起始点距离很近，建议查询步行路线",
					Toast.LENGTH_SHORT).show();
		}

		if (result != null
				&& result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			CommonUtil.logInfo("Test", "onGetTransitRouteResult called");
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				owner.selectedIndex = -1;

				if (result.getRouteLines() != null) {
					owner.routeLine = ((RouteLine) result.getRouteLines()
							.get(0));
				}

				TransitRouteOverlay overlay = new TransitOverlay(this,
						owner.baiduMap);
				owner.baiduMap.setOnMarkerClickListener(overlay);
				owner.overlay = overlay;

				if (result.getRouteLines() != null) {
					overlay.setData((TransitRouteLine) result.getRouteLines()
							.get(0));
				}

				overlay.addToMap();
				overlay.zoomToSpan();
				// Opens the tip for the first step of the transit route right away.
				showStep(0);
			}
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if ((result == null)
				|| (result.error != SearchResult.ERRORNO.NO_ERROR)) {
			Toast.makeText(owner, "规划线路失败，请选择其他交通方式",
					Toast.LENGTH_SHORT).show();
		}
		if (result != null
				&& result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			CommonUtil.logInfo("Test", "onGetWalkingRouteResult called");
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				owner.selectedIndex = -1;

				if (result.getRouteLines() != null) {
					owner.routeLine = ((RouteLine) result.getRouteLines()
							.get(0));
				}

				WalkingRouteOverlay overlay = new WalkingOverlay(this,
						owner.baiduMap);
				owner.baiduMap.setOnMarkerClickListener(overlay);
				owner.overlay = overlay;

				if (result.getRouteLines() != null) {
					overlay.setData((WalkingRouteLine) result.getRouteLines()
							.get(0));
				}

				overlay.addToMap();
				overlay.zoomToSpan();
				owner.baiduMap.hideInfoWindow();
			}
		}
	}
}
