/*
 * Walking-route overlay for a Baidu map that uses the app's own start and end marker icons and
 * forwards taps on route nodes to RoutePlanResultListener.showStep.
 */
package com.velnotra.health;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;

class WalkingOverlay extends WalkingRouteOverlay {

	final RoutePlanResultListener listener;

	public WalkingOverlay(RoutePlanResultListener listener, BaiduMap baiduMap) {
		super(baiduMap);
		this.listener = listener;
	}

	@Override
	public BitmapDescriptor getStartMarker() {
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_route_start);

	}

	@Override
	public BitmapDescriptor getTerminalMarker() {
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_route_end);
	}

	@Override
	public boolean onRouteNodeClick(int i) {
		// The node index is passed straight to showStep as a step index; returning true marks the
		// tap as handled.
		this.listener.showStep(i);
		return true;
	}
}
