package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.TextView;

import a.a.a.c.a_2;
import a.a.a.c.b_2;
import a.a.a.c.c;

/**
 * Builds its child views from a layout resource the first time onFinishInflate runs, then fills
 * checkBox and textView from it.
 */
public final class SimpleCheckTextItemView extends CheckableMapItemView implements a_2, b_2 {

	/**
	 * Set on the first onFinishInflate call, so later calls never add the layout's children a
	 * second time.
	 */
	private boolean alreadyInflated = false;
	private final c notifier = new c();

	public SimpleCheckTextItemView(Context context) {
		super(context);
		init();
	}

	/**
	 * Calls onFinishInflate by hand, because a view built in code never gets that call from a
	 * layout inflater.
	 */
	public static CheckableMapItemView create(Context context) {
		SimpleCheckTextItemView instance = new SimpleCheckTextItemView(context);
		instance.onFinishInflate();
		return instance;
	}

	// registers this view as listener on its own notifier, then restores the previous one
	private void init() {
		c previousNotifier = c.a(notifier);
		c.a((b_2) this);
		c.a(previousNotifier);
	}

	@Override
	public void a(a_2 views) {
		checkBox = (CheckedTextView) views.findViewById(2131230822);
		textView = (TextView) views.findViewById(2131231071);
	}

	@Override
	public void onFinishInflate() {
		// create() makes the first call. The flag turns any later call into a plain pass-through
		// to super.
		if (!alreadyInflated) {
			alreadyInflated = true;
			inflate(getContext(), 2130903119, this);
			notifier.a((a_2) this);
		}
		super.onFinishInflate();
	}
}
