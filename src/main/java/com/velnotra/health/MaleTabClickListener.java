/*
 * Click listener for BodyActivity_ that ignores the clicked view and always calls selectSex with
 * 1, where the female tab passes 2.
 */
package com.velnotra.health;

import android.view.View;

/**
 * The male tab.
 */
class MaleTabClickListener implements View.OnClickListener {
    final BodyActivity_ activity;

    MaleTabClickListener(BodyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectSex(1);
    }
}
