package com.velnotra.health;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.velnotra.util.DensityUtils;

class DeleteMenuCreator implements com.baoyz.swipemenulistview.d {
	private final QueryObjectSelectActivity owner;

	DeleteMenuCreator(QueryObjectSelectActivity owner) {
		this.owner = owner;
	}

	@Override
	public void a(com.baoyz.swipemenulistview.a_2 menu) {
		com.baoyz.swipemenulistview.e deleteItem = new com.baoyz.swipemenulistview.e(owner.getBaseContext());
		deleteItem.a(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.b(DensityUtils.dip2px(owner.getBaseContext(), 80));
		deleteItem.a(R.drawable.ic_delete);
		menu.a(deleteItem);
	}
}
