/*
 * Switches the sort popup between the level tab and the distance tab. It highlights the tapped
 * tab, records sortMode and tabIndex, and refills the option list from the matching filterOptions
 * row.
 */
package com.velnotra.health.home;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.velnotra.health.R;

class TabClickListener implements View.OnClickListener {

    final HospitalFragment fragment;

    TabClickListener(HospitalFragment fragment) {

        super();
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // Any view other than the two tabs leaves selectIndex at 0, so level options are loaded
        // while sortMode keeps its old value.
        int selectIndex = 0;
        fragment.sortItems.clear();
        if (v.getId() == R.id.tv_filter_level) {
            fragment.tabLevel.setBackgroundColor(fragment.activity.getResources().getColor(R.color.light_red));
            fragment.tabDistance.setBackgroundColor(fragment.activity.getResources().getColor(R.color.light_grey));
            fragment.sortMode = 0;
        } else if (v.getId() == R.id.tv_filter_distance) {
            selectIndex = 1;

            fragment.tabLevel.setBackgroundColor(fragment.activity.getResources().getColor(R.color.light_grey));
            fragment.tabDistance.setBackgroundColor(fragment.activity.getResources().getColor(R.color.light_red));
            fragment.sortMode = 1;


        }
        // The level row yields three entries and the distance row yields one.
        for (int i = 0; i < fragment.filterOptions[selectIndex].length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text", fragment.filterOptions[selectIndex][i]);
            fragment.sortItems.add(item);
        }
        // The adapter is emptied before sortItems is added, so it shows only the new row.
        fragment.sortAdapter.clearItems();
        fragment.sortAdapter.addItems(fragment.sortItems);
        fragment.tabIndex = selectIndex;
    }
}
