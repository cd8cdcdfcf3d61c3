/*
 * Keeps one group of the suggestion list open at a time and records it as expandedGroup, so the
 * search reply fills that group.
 */
package com.velnotra.health;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final DiseaseSearchActivity activity;

    GroupExpandListener(DiseaseSearchActivity diseasesearchactivity) {
        activity = diseasesearchactivity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        activity.expandedGroup = groupPosition;
        for (int i = 0; i < activity.groupAdapter.getGroupCount(); i++)
            if (i != groupPosition && activity.groupList.isGroupExpanded(i))
                activity.groupList.collapseGroup(i);

        // A group with no children yet triggers a full search for its name. Its reply then becomes
        // the group's children.
        if (activity.groupAdapter.getChildrenCount(groupPosition) == 0)
            activity.runSearch(activity.groupAdapter.getGroupName(groupPosition));
    }
}
