/*
 * Builds each ViewPager page on demand by slicing activity.chosenSymptoms into runs of PAGE_SIZE.
 * The page view itself is the page key, so isViewFromObject is a plain identity test, and
 * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
 */
package com.velnotra.health;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chosen symptoms in pages of PAGE_SIZE tags; a tag removes its symptom.
 */
class ChosenSymptomPagerAdapter extends PagerAdapter {
    final DiseaseChooseSymptomActivity activity;

    ChosenSymptomPagerAdapter(DiseaseChooseSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        int size = activity.chosenSymptoms.size();
        // Ceiling division: with a page size of 4, 9 symptoms give (9+3)/4 = 3 pages, and none
        // give 0.
        return (size + DiseaseChooseSymptomActivity.PAGE_SIZE - 1) / DiseaseChooseSymptomActivity.PAGE_SIZE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(activity);
        // Page p holds indexes from p*PAGE_SIZE up to the smaller of the size and the next page's
        // start, so the last page may be short: with a page size of 4 and 9 symptoms, page 2 holds
        // only index 8.
        int end = Math.min(activity.chosenSymptoms.size(), (position + 1) * DiseaseChooseSymptomActivity.PAGE_SIZE);
        for (int i = position * DiseaseChooseSymptomActivity.PAGE_SIZE; i < end; i++) {
            TextView tagView = activity.newTag(activity.chosenSymptoms.get(i));
            tagView.setTextColor(activity.getResources().getColor(R.color.white));
            tagView.setBackgroundResource(R.drawable.bg_tag_keyword);
            // Width 0 with weight 1 shares the row equally among the tags on the page.
            page.addView(tagView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on every change of the chosen symptoms.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
