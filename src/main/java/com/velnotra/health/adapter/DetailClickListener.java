/*
 * Forwards clicks on a hospital row's detail area to handleClick, which opens hospital details.
 */
package com.velnotra.health.adapter;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
	final HospitalItemViewImpl itemView;
	DetailClickListener(HospitalItemViewImpl itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.handleClick(v);
	}
}
