/*
 * Shows a disease name as a title and its symptoms as a comma-separated line behind a fixed label,
 * with that label colored pink.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.model.Disease;
import com.velnotra.health.R;

class SymptomView extends LinearLayout {

	TextView symptomsView;
	TextView titleView;
	
	
	public SymptomView(Context context) {
		super(context);
	}
	
	public void bindSymptoms(Disease item) {
		titleView.setText(item.getDiseaseName());
		StringBuilder builder = new StringBuilder("常见症状：");
		String[] symptoms = item.getSymptoms();
		// Null or empty symptoms show fallback text instead; for example, ["a", "b"] gives the
		// label followed by "a，b".
		if(symptoms != null && symptoms.length >0){
		for(int i =0;i<symptoms.length;i++) {
			builder.append(symptoms[i]);
			if(i < symptoms.length - 1){
				builder.append("，");
			}
		}
		} else{
			builder.append("暂无症状数据");
		}
		SpannableString ss = new SpannableString(builder.toString());
		// The span covers characters 0 to 5, which is exactly the five-character label, so only
		// the label turns pink.
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		symptomsView.setText(ss);
	}

}
