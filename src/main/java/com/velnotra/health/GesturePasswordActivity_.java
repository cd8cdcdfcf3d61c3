/*
 * Sets up the gesture password screen on GestureLockActivity. It creates the user preferences and
 * the API client, reads from the intent whether the screen is for cancelling or setting a
 * password, finds the text views and the gesture view, and wires four click handlers before
 * calling initView. State is injected before super.onCreate while this instance's notifier is
 * current. Views are bound only when setContentView notifies it.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.view.GesturePassWordView;

public final class GesturePasswordActivity_ extends GestureLockActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public static GesturePasswordIntentBuilder intentFor(Context context) {
		return new GesturePasswordIntentBuilder(context);
	}

	public static GesturePasswordIntentBuilder intentFor(Fragment supportFragment) {
		return new GesturePasswordIntentBuilder(supportFragment);
	}

	private void injectState(Bundle savedInstanceState) {
		userInfo = new UserPrefs(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		api = ApiClient.getInstance(this);
		loadExtras();
	}

	private void loadExtras() {
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			if (extra.containsKey("isCancelPwd")) {
				isCancelPwd = extra.getBoolean("isCancelPwd");
			}
			if (extra.containsKey("isSetPwd")) {
				// Both flags keep their previous values when their keys are absent, including
				// after setIntent.
				isSettingUp = extra.getBoolean("isSetPwd");
			}
		}
	}

	@Override
	public void onViewChanged(HasViews finder) {
		skipText = ((TextView)( finder.findViewById(com.velnotra.health.R.id.tvForgetPwd)));
		forgetText = ((TextView)( finder.findViewById(com.velnotra.health.R.id.tvResetPwd)));
		subtitleText = ((TextView)( finder.findViewById(com.velnotra.health.R.id.status_text0)));
		statusText = ((TextView)( finder.findViewById(com.velnotra.health.R.id.status_text)));
		gestureView = ((GesturePassWordView)( finder.findViewById(com.velnotra.health.R.id.gpw)));
		if (skipText != null) {
			skipText.setOnClickListener(new GesturePasswordClickHandler(this));
		}
		// The redraw and save buttons are held in locals only and never kept in fields. Each
		// setContentView call looks them up again and attaches a fresh listener.
		View redrawButton = finder.findViewById(com.velnotra.health.R.id.bsbRedraw);
		if (redrawButton != null) {
			redrawButton.setOnClickListener(new GesturePasswordTouchHandler(this));
		}
		View saveButton = finder.findViewById(com.velnotra.health.R.id.bsbSave);
		if (saveButton != null) {
			saveButton.setOnClickListener(new GesturePasswordActionHandler(this));
		}
		if (forgetText != null) {
			forgetText.setOnClickListener(new GesturePasswordSelectHandler(this));
		}
		// initView runs after every field and listener above is in place.
		initView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		injectState(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		// Binding happens here, after the previous notifier is restored; this works because
		// setContentView notifies viewInjector itself rather than the current notifier.
		setContentView(com.velnotra.health.R.layout.activity_gesture_password);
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
		// Updates the two flags only. initView is not rerun, so the screen keeps its current mode
		// until content is set again.
		loadExtras();
	}
}
