/*
 * Pull handlers for the hospital list. Pulling down stamps the last-updated label, clears the rows
 * and reloads page 1; pulling up requests the next page. Both go through reload, which waits a
 * second first.
 */
package com.velnotra.health.home;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class HospitalRefreshListener implements OnRefreshListener2<ListView> {


    final HospitalFragment fragment;


    HospitalRefreshListener(HospitalFragment fragment) {

        super();
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fragment.page = 1;
        // Page 1 replaces the rows instead of being appended to them.
        fragment.adapter.clear();
        fragment.reload();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Page 0 stays 0, so loadHospitals answers it with its no-data toast instead of sending a
        // request.
        if (fragment.page != 0) {
            fragment.page++;
        }
        fragment.reload();
    }
}
