package com.velnotra.health;

import android.view.View;

import com.velnotra.view.OnBlankViewClickListener;

/**
 * Reloads the disease detail by calling initData on its activity whenever the blank view reports a
 * click, whatever the item.
 */
class ReloadListener implements OnBlankViewClickListener {
    final DiseaseDetailActivity activity;

    ReloadListener(DiseaseDetailActivity diseasedetailactivity) {
        activity = diseasedetailactivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        activity.initData();
    }
}
