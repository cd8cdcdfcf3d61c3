/*
 * Click listener that passes each clicked view unchanged to QueryObjectActivity_.handleClick, so
 * that method chooses the action.
 */
package com.velnotra.health;

import android.view.View;

class QueryObjectClickListener implements View.OnClickListener {
	
	final QueryObjectActivity_ activity ;

	QueryObjectClickListener(QueryObjectActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.handleClick(view);
	}
}
