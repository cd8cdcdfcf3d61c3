/*
 * Click listener that forwards the clicked view unchanged to QueryObjectActivity_.handleClick and
 * keeps only that final owner reference.
 */
package com.velnotra.health;

import android.view.View;

class QueryObjectCloseClickListener implements View.OnClickListener {
	
	final QueryObjectActivity_ activity ;

	QueryObjectCloseClickListener(QueryObjectActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.handleClick(view);
	}
}
