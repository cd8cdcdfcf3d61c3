/*
 * Row showing one string with either a check icon or an arrow icon, never both: checked shows the
 * check and hides the arrow, and unchecked does the reverse.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SelectableStringItemView extends LinearLayout{
	
	TextView titleView;
	
	ImageView arrowIcon;
	
	ImageView checkIcon;

	Context context;
	String text;
	
	public SelectableStringItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(String text,boolean checked){
		this.text = text;
		this.titleView.setText(this.text);
		this.checkIcon.setVisibility(checked?View.VISIBLE:View.GONE);
		this.arrowIcon.setVisibility(checked?View.GONE:View.VISIBLE);
	}
}
