/*
 * Hands any click on its view to clearSearchFocus of the DiseaseSearchResultActivity_ it was built
 * with.
 */
package com.velnotra.health;

import android.view.View;

class ResultActionClickListener implements View.OnClickListener {
    final DiseaseSearchResultActivity_ activity;

    ResultActionClickListener(DiseaseSearchResultActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSearchFocus();
    }
}
