/*
 * Applies the chosen option from the sort popup and reloads page 1 into a cleared list. The active
 * tab decides whether the choice is a level filter or distance order; the two exclude each other,
 * so setting one clears the other.
 */
package com.velnotra.health.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final HospitalFragment fragment;


    SortItemClickListener(HospitalFragment fragment) {

        super();
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Drawable arrow;
        CommonUtil.logInfo("Test", "lvContentSort onItemClick called ,position:" + position);
        if (fragment.sortMode == 0) {
            // TabClickListener sets tabIndex and sortMode together, so mode 0 reads row 0; for
            // example, position 1 picks the second level label.
            fragment.levelName = fragment.filterOptions[fragment.tabIndex][position];
            fragment.sortTitle.setText(fragment.levelName);
            fragment.sortType = null;
        } else {
            fragment.sortTitle.setText(fragment.filterOptions[fragment.tabIndex][position]);
            fragment.levelName = null;
            fragment.sortType = "2";
        }
        // The sort header's arrow becomes the down drawable here; the dismiss listener uses the up
        // drawable.
        arrow = fragment.getResources().getDrawable(R.drawable.down);
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        fragment.sortValue.setCompoundDrawables(arrow, null, null, null);

        fragment.hidePopup(fragment.sortPopup);
        fragment.locatingIcon.setVisibility(View.GONE);
        fragment.adapter.clear();
        fragment.page = 1;
        fragment.loadHospitals();

    }

}
