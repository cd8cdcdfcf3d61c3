/*
 * Turns pull gestures on the disease list into page loads through the activity's delayedReload.
 */
package com.velnotra.health;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final DiseaseListActivity activity;

	RefreshListener(DiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Current date and time in abbreviated form, shown as the last-updated label.
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pull-down always starts again from the first page.
		activity.pageIndex = 1;
		activity.delayedReload();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Advances only while more pages exist, e.g. 2 to 3; with 0 it stays 0 and loadNextPage
		// just shows the no-data toast.
		if(activity.pageIndex!=0)
		activity.pageIndex ++;
		
		activity.delayedReload();
	}
}
