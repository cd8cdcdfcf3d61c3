/*
 * Shows a disease as one sentence: the probability followed by "%" and the disease name, inside
 * fixed Chinese text. For example, a probability of 35 starts the text with "35%". summaryView
 * must be set by a subclass before binding.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.model.Disease;

class SummaryView extends LinearLayout {

	TextView summaryView;
	
	public SummaryView(Context context) {
		super(context);
	}
	
	public void bindSummary(Disease item) {
		summaryView.setText(item.getProbability() + "% 患有" + item.getDiseaseName() + "疾病");
	}

}
