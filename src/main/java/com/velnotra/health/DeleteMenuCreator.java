/*
 * Builds the swipe menu for each row of the query-object list: one item with a fixed background
 * colour, a width of 80 dp converted to pixels for the screen density, and a delete icon.
 * DeleteItemListener handles taps on this item as index 0.
 */
package com.velnotra.health;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.velnotra.util.DensityUtils;

class DeleteMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator {
	private final QueryObjectSelectActivity owner;

	DeleteMenuCreator(QueryObjectSelectActivity owner) {
		this.owner = owner;
	}

	@Override
	public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
		com.baoyz.swipemenulistview.SwipeMenuItem deleteItem = new com.baoyz.swipemenulistview.SwipeMenuItem(owner.getBaseContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(DensityUtils.dip2px(owner.getBaseContext(), 80));
		deleteItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(deleteItem);
	}
}
