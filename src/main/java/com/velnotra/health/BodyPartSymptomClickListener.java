/*
 * Looks up the symptom text in the activity's adapter at the clicked group and child. It returns
 * true so the list does no default handling.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A symptom of the part opens the symptom chooser with it.
 */
class BodyPartSymptomClickListener implements ExpandableListView.OnChildClickListener {
    final BodyPartActivity activity;

    BodyPartSymptomClickListener(BodyPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        activity.chooseSymptom(activity.adapter.getChildName(groupPosition, childPosition));
        return true;
    }
}
