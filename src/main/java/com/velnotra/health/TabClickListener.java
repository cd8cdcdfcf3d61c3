package com.velnotra.health;

import android.view.View;

/**
 * Moves the disease detail pager when a tab is clicked. tvDisease opens page 0, tvRelate page 1
 * and tvDrug page 2. These match the pages whose tabs TabPageChangeListener checks, and any other
 * id is ignored.
 */
class TabClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;

    TabClickListener(DiseaseDetailActivity diseasedetailactivity) {
        activity = diseasedetailactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDisease:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.tvDrug:
                activity.viewPager.setCurrentItem(2);
                break;
            case R.id.tvRelate:
                activity.viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
