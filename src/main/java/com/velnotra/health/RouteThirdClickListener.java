package com.velnotra.health;

import android.view.View;

class RouteThirdClickListener implements View.OnClickListener {
	
	final RouteActivity_ activity ;

	RouteThirdClickListener(RouteActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.onTravelModeClick(view);
	}
}
