/*
 * Sets up the hospital rating form on HospitalEvaluateActivity. It injects the API client and
 * reads the hospital being rated from the intent. It then binds three rating bars, a flipper with
 * its page indicator, a clinic tag layout, the comment input, a check box and the publish text,
 * and calls initViews. Two click listeners are attached, one on the publish text and one on the
 * choose view. State is injected before super.onCreate while this instance's notifier is current.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Hospital;
import com.velnotra.view.FlowLayout;

public final class HospitalEvluateActivity_ extends HospitalEvaluateActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public static HospitalEvaluateIntentBuilder intentFor(Context context) {
		return new HospitalEvaluateIntentBuilder(context);
	}

	private void injectState(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		commentService = ApiClient.getInstance(this);
		initPopup();
	}

	private void initPopup() {
		Bundle extra = getIntent().getExtras();
		// Only one key is read. hospital stays null when the screen is launched without it, and
		// keeps its prior value after a setIntent without it.
		if ((extra != null) && (extra.containsKey("hospital"))) {
			hospital = (Hospital) extra.getSerializable("hospital");
		}
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Any id missing from the layout leaves its field null; only the two views given listeners
		// are null-checked.
		effectivenessRating = ((RatingBar)( finder.findViewById(com.velnotra.health.R.id.rb_zlxg)));
		tipView = ((CheckedTextView)( finder.findViewById(com.velnotra.health.R.id.ctvChoose)));
		clinicTagLayout = ((FlowLayout)( finder.findViewById(com.velnotra.health.R.id.flowLayout)));
		serviceRating = ((RatingBar)( finder.findViewById(com.velnotra.health.R.id.rb_fwtd)));
		pageIndicator = ((LinearLayout)( finder.findViewById(com.velnotra.health.R.id.llIndicator)));
		pager = ((ViewFlipper)( finder.findViewById(com.velnotra.health.R.id.viewFlipper)));
		waitTimeRating = ((RatingBar)( finder.findViewById(com.velnotra.health.R.id.rb_ddsj)));
		commentInput = ((EditText)( finder.findViewById(com.velnotra.health.R.id.edittext_default)));
		scoreLabel = ((TextView)( finder.findViewById(com.velnotra.health.R.id.tvPublish)));
		ratingsPanel = ((LinearLayout)( finder.findViewById(com.velnotra.health.R.id.bottom_bar)));
		anonymousCheck = ((CheckBox)( finder.findViewById(com.velnotra.health.R.id.checkbox)));
		if (scoreLabel != null) {
			scoreLabel.setOnClickListener(new HospitalEvaluateClickListener(this));
		}
		if (tipView != null) {
			tipView.setOnClickListener(new HospitalEvaluateClinicResetClickListener(this));
		}
		// Runs once per setContentView call, after every field and listener above is set.
		initViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before injectState, so that registerOnViewChangedListener adds this activity
		// to viewInjector.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		injectState(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		// Last step: it fires viewInjector directly, which reaches onViewChanged even though the
		// prior notifier was restored.
		setContentView(com.velnotra.health.R.layout.activity_hospital_evluate);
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
		// Refreshes the hospital field only; the form already built is left unchanged.
		initPopup();
	}
}
