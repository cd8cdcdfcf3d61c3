/*
 * Opens the entry a user taps under an expanded group of the search screen's grouped list, and
 * picks the target screen from the activity's current query mode.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.velnotra.client.model.Disease;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final DiseaseSearchActivity activity;

    ChildClickListener(DiseaseSearchActivity diseasesearchactivity) {
        activity = diseasesearchactivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        String name = activity.groupAdapter.getChildName(groupPosition, childPosition);
        // In disease mode the child name becomes a Disease with id -1 for the disease main screen.
        // In symptom mode the name and the current filter go to the result screen. Any other mode
        // opens nothing.
        if (activity.queryType == 2) {
            Disease disease = new Disease();
            disease.setDiseaseName(name);
            disease.setDiseaseId(-1);
            DiseaseMainActivity_.intent(activity).setDisease(disease).start();
            com.umeng.analytics.MobclickAgent.onEvent(activity.getBaseContext(), "jibingdianj");
        } else if (activity.queryType == 1) {
            DiseaseSearchResultActivity_.intentFor(activity).symptom(name).queryObject(activity.queryCondition).start();
            com.umeng.analytics.MobclickAgent.onEvent(activity.getBaseContext(), "zhengzhdianj");
        }
        return false;
    }
}
