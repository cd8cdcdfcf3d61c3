/*
 * Row for one medicine entry: it shows the name, usage and price, with an icon to the right of the
 * name chosen by type.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.model.MedicineInfo;
import com.velnotra.health.R;

class ReportItemView extends LinearLayout{
	
	TextView titleView;
	TextView subtitleView;
	TextView valueView;
	
	public ReportItemView(Context context) {
		super(context);
	}

	
	public void bind(MedicineInfo item) {
		titleView.setText(item.getName());
		subtitleView.setText(item.getUsage());
		valueView.setText(item.getPrice());
		final Drawable img;
		// Type 0 gets one drawable and every other type value gets the other. Bounds use the
		// drawable's minimum size, so it shows at its natural dimensions.
		if(item.getType() == 0){
			img = getResources().getDrawable(R.drawable.report_00003); 
		}else {
			img = getResources().getDrawable(R.drawable.report);
		}
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		titleView.setCompoundDrawables(null, null, img, null); 
	}
}
