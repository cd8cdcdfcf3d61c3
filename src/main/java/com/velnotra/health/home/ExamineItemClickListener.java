package com.velnotra.health.home;

import android.view.View;

import com.velnotra.client.model.InspectItem;
import com.velnotra.health.ExamineDetailActivity_;

/**
 * Opens the detail screen for one item, passing the whole examine's id, name and item list.
 */
class ExamineItemClickListener implements View.OnClickListener {

    final ExamineItemsFragment fragment;
    final InspectItem item;

    ExamineItemClickListener(final ExamineItemsFragment eif, final InspectItem ii) {
        super();
        fragment = eif;
        item = ii;
    }

    @Override
    public void onClick(View v) {
        ExamineDetailActivity_.intent(fragment.hostActivity).inspectItem(item)
                .examineId(fragment.examineData.getId())
                .examineName(""+fragment.examineData.getName())
                .examineItems(fragment.examineData.getItems()).start();
    }

}
