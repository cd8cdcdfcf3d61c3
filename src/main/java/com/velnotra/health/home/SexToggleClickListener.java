/*
 * Each tap on the sex icon swaps the chart between sex 1 and 2, updating the icon and redrawing.
 * Any value other than 1 becomes 1.
 */
package com.velnotra.health.home;

import android.view.View;

import com.velnotra.health.R;

class SexToggleClickListener implements View.OnClickListener {
	final DiseaseDetailFragment fragment;

	SexToggleClickListener(DiseaseDetailFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onClick(View v) {
        // 只有一种性别的数据时，切换到另一性别只显示空曲线
        if (fragment.hasSingleChart && (fragment.maleChart == null && fragment.sex == 2 || fragment.femaleChart == null && fragment.sex == 1)) {
            fragment.activity.showLongToast((fragment.sex == 1 ? "女" : "男") + "性极少患此病");
            fragment.showEmptyChart();
            fragment.sex = fragment.sex == 1 ? 2 : 1;
            fragment.sexImage.setImageResource(fragment.sex == 1 ? R.drawable.female_sex : R.drawable.male_sex);
        } else {
            // Otherwise the chart container is made visible and the chart for the new sex is
            // drawn; a null distribution gives empty data.
            fragment.sex = fragment.sex == 1 ? 2 : 1;
            fragment.sexImage.setImageResource(fragment.sex == 1 ? R.drawable.female_sex : R.drawable.male_sex);
            if (fragment.chartContainer.getVisibility() != View.VISIBLE) {
                fragment.chartContainer.setVisibility(View.VISIBLE);
            }
            fragment.drawChart(fragment.sex == 1 ? fragment.maleChart : fragment.femaleChart);
        }
    }

}
