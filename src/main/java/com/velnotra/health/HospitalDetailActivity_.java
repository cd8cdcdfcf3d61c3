/*
 * Sets up a hospital detail screen on HospitalDetailActivity. It injects a record adapter and the
 * API client, reads a selected clinic name and a hospital from the intent, binds three texts, a
 * comment layout and a pull-to-refresh list, and wires three click handlers before initView.
 * delayRefresh is overridden to run the superclass body on BackgroundExecutor, and loadMore to
 * post it to the main looper. The package-private init and refreshDelayed are what those tasks
 * call back into.
 */
package com.velnotra.health;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Hospital;
import com.velnotra.health.adapter.RecordAdapterImpl;

public final class HospitalDetailActivity_ extends HospitalDetailActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
	/**
	 * Main-looper handler: loadMore work always lands on the UI thread, queued behind the current
	 * message.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public static HospitalDetailIntentBuilder intentFor(Context context) {
		return new HospitalDetailIntentBuilder(context);
	}

	private void injectState(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		adapter = RecordAdapterImpl.create(this);
		api = ApiClient.getInstance(this);
		// Only copies extras into fields. No views exist yet here, because setContentView has not
		// run.
		initHeader();
	}

	private void initHeader() {
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			if (extra.containsKey("selectedClinic")) {
				searchKey = extra.getString("selectedClinic");
			}
			if (extra.containsKey("hospital")) {
				hospital = (Hospital) extra.getSerializable("hospital");
			}
		}
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// initView enables the call button by the phone number.
		callButton = ((TextView)( finder.findViewById(com.velnotra.health.R.id.tvTel)));
		rateText = ((TextView)( finder.findViewById(com.velnotra.health.R.id.tvRate)));
		commentLayout = ((LinearLayout)( finder.findViewById(com.velnotra.health.R.id.linearLayout3)));
		listView = ((PullToRefreshListView)( finder.findViewById(com.velnotra.health.R.id.lvRefresh)));
		navigateText = ((TextView)( finder.findViewById(com.velnotra.health.R.id.tvNavi)));
		if (callButton != null) {
			callButton.setOnClickListener(new HospitalDetailCallClickListener(this));
		}
		if (navigateText != null) {
			navigateText.setOnClickListener(new HospitalDetailNavigateClickListener(this));
		}
		if (rateText != null) {
			rateText.setOnClickListener(new HospitalDetailRateClickListener(this));
		}
		// Runs after every field is assigned and the listeners are attached, and again on each
		// setContentView call.
		initView();
	}

	@Override
	public void delayRefresh() {
		// Returns without waiting. The inherited delayRefresh runs later off the main thread, so
		// anything it changes may not be visible when this returns.
		BackgroundExecutor.execute(new HospitalDetailActivityTask(this, "", 0, ""));
	}

	@Override
	public void loadMore() {
		// Even when called on the UI thread, the inherited loadMore runs only after the current
		// message finishes.
		handler.post(new HospitalDetailActivityRefreshTask(this));
	}

	/**
	 * Runs the inherited loadMore; called on the main thread by HospitalDetailActivityRefreshTask.
	 */
	void refreshDelayed() {
		super.loadMore();
	}

	/**
	 * Runs the inherited delayRefresh; called on a background thread by HospitalDetailActivityTask.
	 */
	void init() {
		super.delayRefresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		injectState(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		setContentView(com.velnotra.health.R.layout.activity_hospital_detail);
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
		// Only the clinic and hospital fields change; views set up from the earlier extras are not
		// refreshed here.
		initHeader();
	}
}
