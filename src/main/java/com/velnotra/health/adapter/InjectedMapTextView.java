/*
 * Creates a MapTextView by construction followed by a single onFinishInflate call. No layout is
 * inflated and no listener is registered, so the view keeps the text styling set in the
 * MapTextView constructor and bindItem only sets its text.
 */
package com.velnotra.health.adapter;

import android.content.Context;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnotra.view.ViewHasViews;

public final class InjectedMapTextView extends MapTextView {

	private boolean alreadyInflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public InjectedMapTextView(Context context) {
		super(context);
		init();
	}

	public static MapTextView create(Context context) {
		InjectedMapTextView instance = new InjectedMapTextView(context);
		instance.onFinishInflate();
		return instance;
	}

	// swaps in this view's notifier and immediately restores the previous one
	private void init() {
		// The inner call installs this view's notifier and returns the old one, and the outer call
		// puts the old one straight back.
		OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(notifier));
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated) {
			// The flag ensures the notification is sent at most once per instance.
			alreadyInflated = true;
			notifier.notifyViewChanged(new ViewHasViews(this));
		}
		super.onFinishInflate();
	}
}
