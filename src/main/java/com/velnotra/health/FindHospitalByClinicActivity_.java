/*
 * Sets up the clinic-based hospital finder on ClinicShopTabActivity. It reads an array of clinic
 * names and a flag for showing the drug store first from the intent, then finds three tab radio
 * buttons, their group and the back image before calling init. Unlike the sibling screens, it
 * injects no API client or adapter and attaches no listeners itself. Extras are read before
 * super.onCreate while this instance's notifier is current, and views are bound when
 * setContentView fires it.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class FindHospitalByClinicActivity_ extends ClinicShopTabActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public static FindHospitalIntentBuilder intentFor(Context context) {
		return new FindHospitalIntentBuilder(context);
	}

	private void injectState(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		loadExtras();
	}

	private void loadExtras() {
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			if (extra.containsKey("clinicArray")) {
				clinicNames = extra.getStringArray("clinicArray");
			}
			if (extra.containsKey("firstShowMedicalShop")) {
				// Read only when the key exists; otherwise showDrugStoreFirst keeps its prior
				// value.
				showDrugStoreFirst = extra.getBoolean("firstShowMedicalShop");
			}
		}
	}

	@Override
	public void onViewChanged(HasViews finder) {
		clinicRadio = ((RadioButton)( finder.findViewById(com.velnotra.health.R.id.rbMz)));
		hospitalRadio = ((RadioButton)( finder.findViewById(com.velnotra.health.R.id.rbHospital)));
		backButton = ((ImageView)( finder.findViewById(com.velnotra.health.R.id.ivLeft)));
		tabGroup = ((RadioGroup)( finder.findViewById(com.velnotra.health.R.id.rgMain)));
		drugStoreRadio = ((RadioButton)( finder.findViewById(com.velnotra.health.R.id.rbMedicalShop)));
		// init runs after all five fields are assigned. Any field is null if the layout lacks its
		// id, and none is null-checked here.
		init();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		injectState(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		// Fires viewInjector, which calls onViewChanged and so init.
		setContentView(com.velnotra.health.R.layout.activity_find_hospital_by_clinic);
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
		// Refreshes the clinic names and the flag without calling init again.
		loadExtras();
	}
}
