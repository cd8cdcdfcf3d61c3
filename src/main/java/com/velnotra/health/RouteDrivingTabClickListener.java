/*
 * Click listener that passes the clicked view to RouteActivity_.onTravelModeClick, the same method
 * the walking tab calls.
 */
package com.velnotra.health;

import android.view.View;

class RouteDrivingTabClickListener implements View.OnClickListener {
	
	final RouteActivity_ activity ;

	RouteDrivingTabClickListener(RouteActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.onTravelModeClick(view);
	}
}
