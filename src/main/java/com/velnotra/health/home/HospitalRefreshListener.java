package com.velnotra.health.home;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;

class HospitalRefreshListener implements p<ListView> {


    final HospitalFragment fragment;


    HospitalRefreshListener(HospitalFragment fragment) {

        super();
        this.fragment = fragment;
    }

    /**
     * Stamps the refresh time and restarts at page 1.
     */
    @Override
    public void a(g<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fragment.page = 1;
        fragment.reload();

    }

    @Override
    public void b(g<ListView> refreshView) {

        // Page 0 stays 0, so loadHospitals ends with the no-data message. Both paths wait one
        // second in reload.
        if (fragment.page != 0) {
            fragment.page++;
        }
        fragment.reload();
    }
}
