/*
 * Prepares the examination detail screen built on ExamineNoticeActivity. It injects a record
 * adapter and the API client, and reads a check item, a disease name and id, and a list of examine
 * items from the intent. It then binds the expandable list and calls loadData. State is injected
 * while this instance's notifier is current and before super.onCreate, and the list is bound only
 * when setContentView fires the notifier.
 */
package com.velnotra.health;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.ExamineItem;
import com.velnotra.client.model.InspectItem;
import com.velnotra.health.adapter.ExamineRecordAdapterImpl;

import java.util.List;

public final class ExamineDetailActivity_ extends ExamineNoticeActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public static ExamineDetailIntentBuilder intentFor(Context context) {
		return new ExamineDetailIntentBuilder(context);
	}

	/**
	 * Fills the fields before super.onCreate, so the superclass onCreate can already use them.
	 */
	private void injectState(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		adapter = ExamineRecordAdapterImpl.create(this);
		api = ApiClient.getInstance(this);
		loadExtras();
	}

	private void loadExtras() {
		// Keys absent from the bundle leave the current field values unchanged; this includes
		// calls from setIntent.
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			if (extra.containsKey("checkItem")) {
				checkItem = (InspectItem) extra.getSerializable("checkItem");
			}
			if (extra.containsKey("diseaseName")) {
				diseaseName = extra.getString("diseaseName");
			}
			if (extra.containsKey("diseaseId")) {
				diseaseId = extra.getString("diseaseId");
			}
			if (extra.containsKey("deliveryExamineItems")) {
				examineItems = (List<ExamineItem>) extra.getSerializable("deliveryExamineItems");
			}
		}
	}

	@Override
	public void onViewChanged(HasViews finder) {
		listView = ((ActionSlideExpandableListView)( finder.findViewById(com.velnotra.health.R.id.expandable_list)));
		// loadData runs on every setContentView call, after listView has been looked up.
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		injectState(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Puts back the notifier that replaceNotifier returned above. Later setContentView calls
		// still reach this activity because they notify viewInjector directly.
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		setContentView(com.velnotra.health.R.layout.activity_examine_detail);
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
	public boolean onOptionsItemSelected(MenuItem item) {
		// The parent's handling wins; menuIndexCheck is handled here only when the parent returns
		// false.
		if (super.onOptionsItemSelected(item)) return true;
		if ((item.getItemId()) == (com.velnotra.health.R.id.menuIndexCheck)) {
			startSelfCheck();
			return true;
		}
		return false;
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
		// Rereads the extras only. loadData is not rerun, so the shown data stays as loaded until
		// content is set again.
		loadExtras();
	}
}
