/*
 * Click listener for BodyActivity_ that ignores which view was clicked and always calls selectSex
 * with 2, where the male tab passes 1.
 */
package com.velnotra.health;

import android.view.View;

/**
 * The female tab.
 */
class FemaleTabClickListener implements View.OnClickListener {
    final BodyActivity_ activity;

    FemaleTabClickListener(BodyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectSex(2);
    }
}
