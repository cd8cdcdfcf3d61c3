/*
 * Row view for one examine item, showing its index name, its description and an icon that marks
 * whether the item is selected; a subclass must assign the three view fields before bindItem runs.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.model.ExamineItem;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;

class DoctorItemView extends LinearLayout {

	ImageView avatarView;

	TextView detailView;

	TextView nameView;

	ExamineItem item;

	Context context;

	public DoctorItemView(Context context) {
		super(context);
		this.context = context;
		CommonUtil.logInfo("Test", "context:" + context);
	}

	public void bindItem(ExamineItem item, int position) {
		// The bound item is kept on the view, so the row can be matched back to its data.
		this.item = item;
		nameView.setText(item.getIndexName());
		detailView.setText(item.getDescription());
		avatarView.setImageResource(item.isSelected() ? R.drawable.xuancha
				: R.drawable.xuanchadef);
	}

}
