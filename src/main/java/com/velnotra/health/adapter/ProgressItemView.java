/*
 * Row showing one disease: its name as the title and its probability followed by a percent sign,
 * so 35 becomes "35%".
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.model.Disease;

class ProgressItemView extends LinearLayout{
	
	TextView percentView;
	
	TextView titleView;
	
	public ProgressItemView(Context context) {
		super(context);
	}

	public void bind(Disease disease){
		titleView.setText(disease.getDiseaseName());
		percentView.setText(disease.getProbability()+"%");
	}
}
