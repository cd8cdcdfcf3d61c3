/*
 * Click handler bound to one InspectItem; on click it starts the examine-detail screen from the
 * fragment's host activity with that item plus the disease id, name and index list taken from the
 * fragment's examineData.
 */
package com.velnotra.health.home;

import android.view.View;

import com.velnotra.client.model.InspectItem;
import com.velnotra.health.ExamineDetailActivity_;

/**
 * Opens the detail screen for one item, passing the disease's id, name and index list.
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
        // examineData is read at click time, not at construction, so it must be set by then; the
        // id is turned into a String by string concatenation.
        ExamineDetailActivity_.intentFor(fragment.hostActivity).setCheckItem(item)
                .setDiseaseId(""+fragment.examineData.getDiseaseId())
                .setDiseaseName(fragment.examineData.getDiseaseName())
                .setExamineItems(fragment.examineData.getIndexes()).start();
    }

}
