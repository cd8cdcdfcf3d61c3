package com.velnotra.health;

import com.velnotra.util.JsonUtil;

class DeleteItemListener implements com.baoyz.swipemenulistview.i {
	private final QueryObjectSelectActivity owner;

	DeleteItemListener(QueryObjectSelectActivity owner) {
		this.owner = owner;
	}

	@Override
	public void a(int position, com.baoyz.swipemenulistview.a_2 menu, int index) {
		switch (index) {
			case 0:
				owner.objects.remove(position);
				owner.getUserManager().getQueryObjects().b(JsonUtil.toJson(owner.objects));
				owner.adapter.notifyDataSetChanged();
				owner.updateEditItem();
				break;
			default:
				break;
		}
	}
}
