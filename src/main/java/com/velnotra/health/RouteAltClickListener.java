package com.velnotra.health;

import android.view.View;

class RouteAltClickListener implements View.OnClickListener {
	
	final RouteActivity_ activity ;

	RouteAltClickListener(RouteActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.onTravelModeClick(view);
	}
}
