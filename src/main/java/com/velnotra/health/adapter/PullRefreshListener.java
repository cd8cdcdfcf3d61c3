/*
 * Handles pull gestures on a DoctorDetailView list. Pulling down stamps the current date and time
 * as the last-updated label, hands the list to the activity and restarts at page 1. Pulling up
 * moves to the next page. Both end with the activity's finishRefreshDelayed.
 */
package com.velnotra.health.adapter;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

    final PullToRefreshListView refreshView;
    final DoctorDetailView owner;

    PullRefreshListener(DoctorDetailView owner, PullToRefreshListView refreshView) {

        super();
        this.owner = owner;
        this.refreshView = refreshView;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // FORMAT_ABBREV_ALL shortens the month and weekday names in the label.
        String label = DateUtils.formatDateTime(owner.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // this.refreshView is the field, not the shadowing parameter, so the activity gets the
        // list this listener was built with.
        owner.activity.refreshList = this.refreshView;
        owner.activity.pageIndex = 1;
        // Page 1 replaces the rows instead of being appended to them.
        owner.listAdapter.clear();
        owner.activity.finishRefreshDelayed();

    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // Page 0 is left at 0 rather than advanced; finishRefreshDelayed is called either way.
        if (owner.activity.pageIndex != 0) {
            owner.activity.pageIndex++;
        }
        owner.activity.finishRefreshDelayed();

    }
}
