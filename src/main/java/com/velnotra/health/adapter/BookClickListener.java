/*
 * Forwards clicks on a hospital row's book area to handleClick, which opens hospital details.
 */
package com.velnotra.health.adapter;

import android.view.View;

class BookClickListener implements View.OnClickListener {
	final HospitalItemViewImpl itemView;
	BookClickListener(HospitalItemViewImpl itemView) {
		this.itemView = itemView;
	}
	@Override
	public void onClick(View v) {
		itemView.handleClick(v);
	}
}
