/*
 * Sets up the disease search result screen on top of SymptomSearchActivity. It reads the search
 * inputs from the launching intent, finds the widgets and wires their click handlers, then hands
 * off to the inherited initViews. onCreate makes this instance's notifier current, injects the
 * adapter, the API client and the extras before the superclass onCreate runs, restores the prior
 * notifier, and only then sets the layout. Every setContentView overload notifies the injector, so
 * onViewChanged looks the views up again each time the content is replaced.
 */
package com.velnotra.health;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.velnotra.client.ApiClient;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.adapter.SelectableStringAdapterImpl;
import com.velnotra.view.FlowLayout;

public final class DiseaseSearchResultActivity_ extends SymptomSearchActivity implements HasViews, OnViewChangedListener {

	/**
	 * Holds this activity's view-change listener. registerOnViewChangedListener in injectState
	 * only reaches it because onCreate has already made it the current notifier.
	 */
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public static DiseaseSearchResultActivityBuilder intentFor(Context context) {
		return new DiseaseSearchResultActivityBuilder(context);
	}

	public static DiseaseSearchResultActivityBuilder intentFor(Fragment supportFragment) {
		return new DiseaseSearchResultActivityBuilder(supportFragment);
	}

	/**
	 * Runs before super.onCreate, so the superclass onCreate already sees the adapter, the API
	 * client and the query fields.
	 */
	private void injectState(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		suggestionAdapter = SelectableStringAdapterImpl.create(this);
		symptomService = ApiClient.getInstance(this);
		updateQueryTitle();
	}

	/**
	 * Each extra is copied only when its key is present. After setIntent, a missing key therefore
	 * leaves the earlier value in place rather than clearing it.
	 */
	private void updateQueryTitle() {
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			if (extra.containsKey("queryObject")) {
				queryParams = (QueryObject) extra.getSerializable("queryObject");
			}
			if (extra.containsKey("symptom")) {
				keyword = extra.getString("symptom");
			}
			if (extra.containsKey("multiSymptoms")) {
				multiSymptoms = extra.getStringArray("multiSymptoms");
			}
		}
		// Without a person the search is for everyone: sex and age -1.
		if (queryParams == null) {
			// Also reached when the queryObject key is present but holds null, since
			// getSerializable then returns null.
			queryParams = new QueryObject(-1, 0, null, -1);
		}
	}

	@Override
	public void onViewChanged(HasViews finder) {
		selectAllToggle = ((CheckedTextView)( finder.findViewById(com.velnotra.health.R.id.middle_title)));
		contentLayout = ((LinearLayout)( finder.findViewById(com.velnotra.health.R.id.layout_content)));
		searchHint = ((TextView)( finder.findViewById(com.velnotra.health.R.id.custom_edit)));
		suggestionList = ((ListView)( finder.findViewById(com.velnotra.health.R.id.listview_expand)));
		expandButton = ((CheckedTextView)( finder.findViewById(com.velnotra.health.R.id.edit_button)));
		tagFlowLayout = ((FlowLayout)( finder.findViewById(com.velnotra.health.R.id.flow_layout)));
		searchInput = ((EditText)( finder.findViewById(com.velnotra.health.R.id.key_edit)));
		emptyText = ((TextView)( finder.findViewById(com.velnotra.health.R.id.group_desc)));
		statusText = ((TextView)( finder.findViewById(com.velnotra.health.R.id.status_text)));
		bottomPanel = ((LinearLayout)( finder.findViewById(com.velnotra.health.R.id.layout_bottom)));
		coverFlow = ((FancyCoverFlow)( finder.findViewById(com.velnotra.health.R.id.gallery_view)));
		scrollView = ((ScrollView)( finder.findViewById(com.velnotra.health.R.id.scrollView)));
		headerLayout = ((LinearLayout)( finder.findViewById(com.velnotra.health.R.id.layout_top)));
		expandToggleView = ((View)( finder.findViewById(com.velnotra.health.R.id.choose_all)));
		if (searchHint != null) {
			searchHint.setOnClickListener(new ResultActionClickListener(this));
		}
		if (selectAllToggle != null) {
			selectAllToggle.setOnClickListener(new QuickDiagnoseToggleClickListener(this));
		}
		if (coverFlow != null) {
			coverFlow.setOnItemClickListener(new ResultItemClickListener(this));
		}
		if (suggestionList != null) {
			suggestionList.setOnItemClickListener(new ResultHistoryClickListener(this));
		}
		// Called last, so the inherited setup sees every widget field and listener already
		// assigned. It runs again on each setContentView call.
		initViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier that was current. It is put back after
		// super.onCreate, so listeners registered after that point go to it and not to this
		// injector.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		injectState(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		// Setting the layout last fires viewInjector directly, and that reaches onViewChanged even
		// though the prior notifier was restored. The widget fields are null before this line.
		setContentView(com.velnotra.health.R.layout.activity_disease_search_result);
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
		// Other ids return false so the system keeps dispatching the selection.
		if (super.onOptionsItemSelected(item)) return true;
		if ((item.getItemId()) == (com.velnotra.health.R.id.menuItem)) {
			openRelativesList();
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
		updateQueryTitle();
	}
}
