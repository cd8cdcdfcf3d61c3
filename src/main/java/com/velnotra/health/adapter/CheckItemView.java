/*
 * Shows one map entry as a label and a check mark; a subclass must assign both view fields before
 * bindItem runs.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

class CheckItemView extends LinearLayout {

	TextView textView;
	CheckedTextView checkBox;
	
	public CheckItemView(Context context) {
		super(context);
	}
	
	public void bindItem(Map<String, String> item) {
		textView.setText(item.get("text"));
		// Boolean.valueOf gives true only for "true" in any letter case, so a missing or other
		// value leaves the mark unchecked.
		boolean check = Boolean.valueOf(item.get("isCheck"));
		checkBox.setChecked(check);
	}

}
