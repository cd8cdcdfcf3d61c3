/*
 * TextView with fixed blue 16sp styling that shows the "text" entry of a string map.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.util.DensityUtils;

import java.util.Map;

class MapTextView extends TextView {

	private Context context;
	
	public MapTextView(Context context) {
		super(context);
		this.context = context;
		setTextColor(context.getResources().getColor(R.color.med_blue));
		setTextSize(16);
		int dp8 = DensityUtils.dpToPx(context, 8);
		// The left padding is a fifth of 8dp using integer division; for example, if dpToPx
		// returns 16, the padding is 3 px.
		setPadding(dp8/5, dp8, 0, dp8);
	}
	
	public void bindItem(Map<String, String> item) {
		setText(item.get("text"));
	}
}
