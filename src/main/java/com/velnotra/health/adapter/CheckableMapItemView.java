/*
 * Fills a row from a string map. "text" becomes the label, "isCheck" sets the check state, and a
 * non-blank "icon" URL shows a placeholder icon that IconLoadCallback replaces once the image
 * loads.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnotra.health.HabitSelectActivity;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;

import java.util.Map;

class CheckableMapItemView extends LinearLayout{
	
	CheckedTextView checkBox;
	
	TextView textView;
	
	Context context;
	
	public CheckableMapItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(Map<String,String> data){
		textView.setText(data.get("text"));
		// A missing or unparsable "isCheck" value parses as false.
		boolean isCheck = Boolean.valueOf(data.get("isCheck"));
		checkBox.setChecked(isCheck);
		// The map is kept as the check box tag, and the click listener gets the same map, so
		// toggles write back into the list data.
		checkBox.setTag(data);
		
		// Clicks are only wired when the view was built with that activity as its context.
		if(context instanceof HabitSelectActivity){
			final HabitSelectActivity listener = (HabitSelectActivity) context;
			checkBox.setOnClickListener(new CheckableMapItemClickListener(this, data, listener));
		}
		
		String url = data.get("icon");
		if(StringUtils.isNotBlank(url)){
			// Placeholder left icon, bounded to its minimum size and shown until the download
			// finishes.
			Drawable drawable = getResources().getDrawable(R.drawable.icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(drawable, null, null, null);
			if(StringUtils.isNotBlank(url)){
				ImageLoader.getInstance().loadImage(url, new IconLoadCallback(this));
			}
		}
	}
}
