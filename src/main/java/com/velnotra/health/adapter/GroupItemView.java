/*
 * Text row used for both levels of a grouped list: bind styles it as either a group header or a
 * child entry and sets its text.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.util.DensityUtils;

class GroupItemView extends TextView{

	private Context context;
	public GroupItemView(Context context) {
		super(context);
		this.context = context;
		this.setGravity(Gravity.CENTER_VERTICAL);
	}

	public void bind(String text, boolean isGroup) {
		// Base unit of 5dp in pixels. Group rows get 10dp side and 15dp vertical padding; child
		// rows get 50dp left, 20dp right and 15dp vertical, so children sit indented under their
		// header.
		int padding = DensityUtils.dp2px(context, 5);
		// Both branches set every style property, because a recycled view may last have been bound
		// for the other level.
		if (isGroup) {
			setPadding(padding * 2, padding * 3, padding * 2, padding * 3);
			setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			setTextColor(context.getResources().getColor(R.color.title_normal));
			setBackgroundColor(context.getResources().getColor(R.color.white));
			final Drawable img = getResources().getDrawable(R.drawable.t_list_order_icon);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			// Group rows carry their icon on the left; child rows carry it on the right.
			setCompoundDrawables(img, null, null, null);
		} else {
			setPadding(padding * 10, padding * 3, padding * 4, padding * 3);
			setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			setTextColor(context.getResources().getColor(R.color.text_gray));
			setBackgroundColor(context.getResources().getColor(
					R.color.list_item_bg_selected));
			final Drawable img = getResources().getDrawable(R.drawable.t_list_enter_icon);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			setCompoundDrawables(null, null, img, null);
		}
		setCompoundDrawablePadding(padding * 2);
		setText(text);
	}
}
