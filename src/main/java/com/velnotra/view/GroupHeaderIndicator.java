/*
 * Scroll listener that shows a TextView header with the name of the top visible row's group
 * whenever that row is a child row, and hides it when the top row is a group row. It casts the
 * list to ExpandableListView, so it works only on one.
 */
package com.velnotra.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * Keeps the open group's name pinned over the top of an ExpandableListView while its children
 * scroll under it: the header shows once the group row has scrolled off the top, and hides while
 * the first visible row is a group row.
 */
public class GroupHeaderIndicator implements AbsListView.OnScrollListener {
    private final TextView headerView;

    public GroupHeaderIndicator(TextView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ExpandableListView listView = (ExpandableListView) view;
        // Converts the flat row index into a packed position, from which the row type and its
        // group are read.
        long position = listView.getExpandableListPosition(firstVisibleItem);
        if (ExpandableListView.getPackedPositionType(position) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            int group = ExpandableListView.getPackedPositionGroup(position);
            // String.valueOf turns the adapter's group object into the header text, giving "null"
            // for a null group.
            headerView.setText(String.valueOf(listView.getExpandableListAdapter().getGroup(group)));
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }
}
