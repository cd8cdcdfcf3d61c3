/*
 * Click listener that passes each clicked view unchanged to RouteActivity_.onTravelModeClick.
 */
package com.velnotra.health;

import android.view.View;

class RouteClickListener implements View.OnClickListener {
	
	final RouteActivity_ activity ;

	RouteClickListener(RouteActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.onTravelModeClick(view);
	}
}
