/*
 * Keeps the detail screen's tabs and menu icon in step with the pager. On each page change it
 * unchecks all five tabs, checks only those of the new page, and swaps the menu icon. Scroll
 * callbacks are left empty.
 */
package com.velnotra.health;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final DiseaseDetailActivity activity;

    TabPageChangeListener(DiseaseDetailActivity diseasedetailactivity) {
        activity = diseasedetailactivity;
    }

    // Checks the tabs of the selected page and sets the matching menu icon
    @Override
    public void onPageSelected(int position) {
        // Everything is cleared first so that no tab from the previous page stays checked.
        activity.diseaseTab.setChecked(false);
        activity.relatedTab.setChecked(false);
        activity.drugTab.setChecked(false);
        activity.overviewTab.setChecked(false);
        activity.detailTab.setChecked(false);
        if (position == 0) {
            activity.diseaseTab.setChecked(true);
            activity.overviewTab.setChecked(true);
            // Page 0 shows the favourite state from collected. Pages 1 and 2 use fixed icons.
            activity.collectMenuItem.setIcon(((DiseaseDetailActivity) activity).collected ? R.drawable.ic_action_collected : R.drawable.ic_action_collect);
        } else if (position == 1) {
            activity.relatedTab.setChecked(true);
            activity.detailTab.setChecked(true);
            activity.collectMenuItem.setIcon(R.drawable.ic_action_hospital_page);
            // Page 1 gets its visible call (the guide overlay) every time it is selected.
            activity.hospitalFragment.onVisible();
        } else if (position == 2) {
            activity.drugTab.setChecked(true);
            activity.collectMenuItem.setIcon(R.drawable.ic_action_medicine_page);
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
