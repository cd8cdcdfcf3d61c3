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
			case 0:
				owner.objects.remove(position);
				owner.getUserManager().getQueryObjects().put(JsonUtil.toJson(owner.objects));
				owner.adapter.notifyDataSetChanged();
				owner.updateEditItem();
				break;
			default:
				break;
		}
	}
}
