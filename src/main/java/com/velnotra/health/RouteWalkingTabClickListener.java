/*
 * Click listener that passes the clicked view to RouteActivity_.onTravelModeClick, the same method
 * the driving tab calls.
 */
package com.velnotra.health;

import android.view.View;

class RouteWalkingTabClickListener implements View.OnClickListener {
	
	final RouteActivity_ activity ;

	RouteWalkingTabClickListener(RouteActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.onTravelModeClick(view);
	}
}
