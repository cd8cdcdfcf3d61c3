/*
 * Fills the indicator detail screen from the ExamineItem in diseaseInfo, which must be set before
 * refreshViews runs. The reference range, patient counts, percentage sentence, rating and
 * indicator description are all derived from that one item.
 */
package com.velnotra.health;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velnotra.client.model.ExamineItem;
import com.velnotra.util.StringUtils;

public class DiseaseDetailActivity2 extends BaseActivity {
	TextView nameView;
	TextView patientCountView;
	TextView detailView;
	TextView rateView;
	TextView indicatorView;
	RatingBar ratingBar;
	ExamineItem diseaseInfo;

	void refreshViews() {
		setTitle(diseaseInfo.getIndexName());
		nameView.setText(diseaseInfo.getReferRange() + " "
				+ diseaseInfo.getMeasureUnits());
		patientCountView.setText(diseaseInfo.getDiseaseName() + "患者");
		detailView.setText(diseaseInfo.getDiseaseName() + "患者中"
				+ diseaseInfo.getIndexName() + diseaseInfo.getDescription()
				+ "者");
		// The probability is a fraction shown as a percent with two decimals; 0.1234 becomes
		// "12.34%".
		rateView.setText(String.format("%.2f",
				(diseaseInfo.getProbability() * 100)) + "%"
				+ "的" + diseaseInfo.getDiseaseName() + "患者"
				+ diseaseInfo.getIndexName() + diseaseInfo.getDescription());
		// The same fraction is scaled by ten for the rating; 0.35 gives 3.5.
		ratingBar.setRating((float) (diseaseInfo.getProbability() * 10));
		if (StringUtils.hasValue(diseaseInfo.getIndexDesc())) {
			// The five leading spaces give the span room; only the character at index 2 is
			// replaced by the icon, so the text keeps padding on both sides of it.
			SpannableString ss = new SpannableString("     "
					+ diseaseInfo.getIndexDesc());
			ss.setSpan(new IconImageSpan(this, DynamicDrawableSpan.ALIGN_BASELINE),
					2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			indicatorView.setText(ss);
		} else {
			indicatorView.setText("暂无指标信息");
		}
	}
}
