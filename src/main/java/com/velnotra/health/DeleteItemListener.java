/*
 * Handles taps on the swipe menu of the query-object list. It removes the tapped entry from the
 * owning activity's list and, if that entry was the current selection, clears the selection in
 * memory and in storage. It then saves the shorter list as JSON and refreshes both the list and
 * the edit menu item.
 */
package com.velnotra.health;

import com.velnotra.util.JsonUtil;

class DeleteItemListener implements com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener {
	private final QueryObjectSelectActivity owner;

	DeleteItemListener(QueryObjectSelectActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
		switch (index) {
			// Index 0 is the single item that DeleteMenuCreator adds; any other index does
			// nothing.
			case 0:
				com.velnotra.data.entity.QueryObject removed = owner.objects.remove(position);
				// a deleted person is no longer the chosen one
				if (owner.selected != null && removed.isEqual(owner.selected)) {
					owner.selected = null;
					owner.getUserManager().selectedQueryObject().remove();
				}
				owner.getUserManager().queryObjects().put(JsonUtil.toJson(owner.objects));
				owner.adapter.notifyDataSetChanged();
				owner.updateEditItem();
				break;
			default:
				break;
		}
	}
}
