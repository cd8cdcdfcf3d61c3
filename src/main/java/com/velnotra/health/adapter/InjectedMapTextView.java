package com.velnotra.health.adapter;

import android.content.Context;

import a.a.a.c.a_2;
import a.a.a.c.c;

/**
 * Unlike the other injected views, this one inflates no layout. It keeps the text styling set in
 * MapTextView.
 */
public final class InjectedMapTextView extends MapTextView implements a_2 {

	/**
	 * Set on the first onFinishInflate call, so the block inside runs at most once per instance.
	 */
	private boolean alreadyInflated = false;
	private final c notifier = new c();

	public InjectedMapTextView(Context context) {
		super(context);
		init();
	}

	/**
	 * Calls onFinishInflate by hand, because a view built in code never gets that call from a
	 * layout inflater.
	 */
	public static MapTextView create(Context context) {
		InjectedMapTextView instance = new InjectedMapTextView(context);
		instance.onFinishInflate();
		return instance;
	}

	// swaps in this view's notifier and immediately restores the previous one
	private void init() {
		c.a(c.a(notifier));
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated) {
			alreadyInflated = true;
			notifier.a(this);
		}
		super.onFinishInflate();
	}
}
