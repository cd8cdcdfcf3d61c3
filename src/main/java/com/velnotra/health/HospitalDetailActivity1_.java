/*
 * Sets up the hospital comment screen on HospitalCommentActivity. It injects the API client, reads
 * a hospital and a selected clinic name from the intent, binds the rate, phone, navigate and list
 * views, and wires three click handlers before initViews. Three inherited methods are overridden
 * only to change the thread they run on: finishRefreshDelayed goes to BackgroundExecutor, while
 * reloadComments and loadInitialComments are posted to the main looper. The package-private
 * methods that those tasks call run the superclass bodies, so the real work stays in
 * HospitalCommentActivity.
 */
package com.velnotra.health;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Hospital;
import com.velnotra.view.pinnedheaderlistview.PinnedHeaderListView;

public final class HospitalDetailActivity1_ extends HospitalCommentActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls the
	 * overrides. A post also defers the work until after the current message, even when called
	 * from the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	private void injectState(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		commentService = ApiClient.getInstance(this);
		loadComments();
	}

	/**
	 * Only copies intent extras into fields; no comments are fetched here.
	 */
	private void loadComments() {
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			if (extra.containsKey("hospital")) {
				hospital = (Hospital) extra.getSerializable("hospital");
			}
			if (extra.containsKey("selectedClinic")) {
				clinicName = extra.getString("selectedClinic");
			}
		}
	}

	@Override
	public void onViewChanged(HasViews finder) {
		countText = ((TextView)( finder.findViewById(com.velnotra.health.R.id.tvRate)));
		headerText = ((TextView)( finder.findViewById(com.velnotra.health.R.id.tvTel)));
		commentList = ((PinnedHeaderListView)( finder.findViewById(com.velnotra.health.R.id.phlv)));
		bottomBar = ((LinearLayout)( finder.findViewById(com.velnotra.health.R.id.linearLayout3)));
		summaryText = ((TextView)( finder.findViewById(com.velnotra.health.R.id.tvNavi)));
		if (summaryText != null) {
			summaryText.setOnClickListener(new HospitalCommentNavigateClickListener(this));
		}
		if (headerText != null) {
			headerText.setOnClickListener(new HospitalCommentCallClickListener(this));
		}
		if (countText != null) {
			countText.setOnClickListener(new HospitalCommentRateClickListener(this));
		}
		// Runs after all five fields are assigned and the listeners are attached.
		initViews();
	}

	@Override
	public void finishRefreshDelayed() {
		// Returns at once. The superclass body runs later on a BackgroundExecutor thread, so
		// callers cannot rely on its effects when this returns.
		BackgroundExecutor.execute(new HospitalDetailTask(this, "", 0, ""));
	}

	@Override
	public void reloadComments() {
		// Returns before the reload runs. The superclass reloadComments executes on the main
		// thread once the posted task is handled.
		handler.post(new HospitalCommentReloadTask(this));
	}

	@Override
	public void loadInitialComments() {
		handler.post(new HospitalDetailRefreshTask(this));
	}

	/**
	 * Runs the inherited loadInitialComments; called on the main thread by HospitalDetailRefreshTask.
	 */
	void refreshDelayed() {
		super.loadInitialComments();
	}

	/**
	 * Runs the inherited reloadComments; called on the main thread by HospitalCommentReloadTask.
	 */
	void delayRefresh() {
		super.reloadComments();
	}

	/**
	 * Runs the inherited finishRefreshDelayed; called on a background thread by HospitalDetailTask.
	 */
	void init() {
		super.finishRefreshDelayed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		injectState(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		setContentView(com.velnotra.health.R.layout.activity_hospital_detail1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5, an initial back key press is forwarded to onBackPressed()
		if ((SdkVersionHelper.getSdkInt()) < 5) 
			 if ((keyCode == (KeyEvent.KEYCODE_BACK)) && ((event.getRepeatCount()) == 0)) {
				onBackPressed();
			}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Refreshes the hospital and clinic fields only; the views bound earlier are not
		// reinitialised.
		loadComments();
	}
}
