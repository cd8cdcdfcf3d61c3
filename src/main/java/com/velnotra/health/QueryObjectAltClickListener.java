package com.velnotra.health;

import android.view.View;

class QueryObjectAltClickListener implements View.OnClickListener {
	
	final QueryObjectActivity_ activity ;

	QueryObjectAltClickListener(QueryObjectActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.handleClick(view);
	}
}
