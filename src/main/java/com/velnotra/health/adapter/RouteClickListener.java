/*
 * Forwards clicks on a hospital row's route area to handleClick, which opens directions to the
 * hospital.
 */
package com.velnotra.health.adapter;

import android.view.View;

class RouteClickListener implements View.OnClickListener {
	final HospitalItemViewImpl itemView;
	RouteClickListener(HospitalItemViewImpl itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.handleClick(v);
	}
}
