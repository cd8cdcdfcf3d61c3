/*
 * Forwards clicks on a hospital row's call area to handleClick, which dials the hospital.
 */
package com.velnotra.health.adapter;

import android.view.View;

class CallClickListener implements View.OnClickListener {
	final HospitalItemViewImpl itemView;

	CallClickListener(HospitalItemViewImpl itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		itemView.handleClick(v);
	}
}
