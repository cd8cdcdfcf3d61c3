/*
 * Shows a paged, pull-to-refresh list of diseases for diseaseId, loading pageSize rows per request
 * through ServiceApi with resultHandler as the callback. RefreshListener and the blank view drive
 * later loads, and handleResult appends or replaces rows, adjusts pageIndex and installs the blank
 * view when nothing is listed. pageIndex is the shared paging state: 1-based while more pages
 * exist, 0 once the last page has arrived.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.ServiceApi;
import com.velnotra.client.model.Disease;
import com.velnotra.client.model.Result;
import com.velnotra.util.CommonUtil;
import com.velnotra.view.BlankView;
import com.velnotra.view.OnBlankViewClickListener;

import java.util.List;

public class DiseaseListActivity extends BaseActivity {
	/**
	 * Set to 0 by handleResult when a page comes back short or empty; loadNextPage then stops
	 * requesting.
	 */
	int pageIndex = 1;
	private int pageSize = 10;
	int diseaseId;
	String title;
	PullToRefreshListView listView;
	TextView hintView;
	ServiceApi dataService;
	com.velnotra.health.adapter.ItemAdapter adapter;
	/**
	 * Created once and reused, so the blank view keeps the same listener across results.
	 */
	private OnBlankViewClickListener blankListener = new BlankViewListener(this);

	/**
	 * The first load always fetches page 1 behind a loading dialog, which DiseaseListResultHandler
	 * dismisses.
	 */
	void setup() {
		setTitle(title);
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setAdapter(adapter);
		showLoadingDialog(null);
		dataService.loadDiseaseList(diseaseId, pageIndex, pageSize,
				resultHandler);
	}

	void openSearch() {
		DiseaseSearchActivity_.intent(this).start();
	}

	/**
	 * Sleeps one second on the calling thread before requesting, so the refresh animation shows
	 * for at least that long.
	 */
	void delayedReload() {
		SystemClock.sleep(1000);
		loadNextPage();
	}

	void loadNextPage() {
		// 0 means the last page has already been received, so the refresh indicator is closed and
		// a toast is shown instead of a request.
		if (pageIndex == 0) {
			listView.onRefreshComplete();
			showNoDataToast();
		} else {
			dataService.loadDiseaseList(diseaseId, pageIndex, pageSize,
					resultHandler);
		}
	}

	/**
	 * Passed to every loadDiseaseList call, so all responses, first load, refresh and paging,
	 * arrive through the same handler.
	 */
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new DiseaseListResultHandler(this);

	/**
	 * Status 200 is success, -10000 a network failure, and anything else goes to handleError; the
	 * refresh indicator is closed first in every case.
	 */
	void handleResult(Result result) {
		listView.onRefreshComplete();
		if (result.getStatus() == 200) {
			List<Disease> list = Disease.parseList(result.getData());
			// An empty page adds nothing; with no rows at all the blank view below shows.
			if (list == null || list.size() == 0) {// 没有更多数据 禁用上拉加载
				pageIndex = 0;
				showNoDataToast();
			} else if (list.size() < pageSize) {
				pageIndex = 0; // 禁用上拉加载
			}
			// Pull-down restarts at page 1, so old rows are cleared and the new page replaces
			// them; pull-up appends.
			if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {// 如果是下拉刷新则清除原有数据
				adapter.clearItems();
			}
			adapter.addItems(list);
		} else if (result.getStatus() == -10000) {
			showNetworkError();
		} else {
			handleError(result);
		}
		// The blank view is type 1 only for a network failure (-10000) and type 0 otherwise; an
		// existing one is reused and just switched.
		if (adapter.getItems().size() == 0) {// 提示无数据
			BlankView view = (BlankView) this.listView.getRefreshableView().getEmptyView();
			if (this.listView.getRefreshableView().getEmptyView() == null) {
				view = new BlankView(this.listView,
						result.getStatus() != -10000 ? 0
								: 1);
				view.setBlankViewListener(blankListener);
				this.listView.setEmptyView(view);
			} else {
				view.setViewType(result.getStatus() != -10000 ? 0
						: 1);
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, R.id.menuSearch, 0, "Search")
				.setIcon(R.drawable.action_search)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads on return only when nothing is listed and a network is available.
		if (adapter.getItems().size() == 0
				&& CommonUtil.isNetworkConnected(this))
			reloadData(listView);
	}

	/**
	 * Restarts from page 1 behind the loading dialog; called by the blank view listener and
	 * onRestart.
	 */
	@Override
	public void reloadData(View view) {
		pageIndex = 1;
		showLoadingDialog(null);
		dataService.loadDiseaseList(diseaseId, pageIndex, pageSize,
				resultHandler);

	}
}
