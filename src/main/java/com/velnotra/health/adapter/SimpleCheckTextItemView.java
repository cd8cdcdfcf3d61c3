/*
 * Builds a CheckableMapItemView from the item_user_habit layout. The constructor registers this
 * view on its own notifier. create then calls onFinishInflate, which inflates the layout once and
 * notifies the notifier. onViewChanged then fills the inherited check box and text fields.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnotra.view.ViewHasViews;
import com.velnotra.health.R;

public final class SimpleCheckTextItemView extends CheckableMapItemView implements OnViewChangedListener {

	private boolean alreadyInflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public SimpleCheckTextItemView(Context context) {
		super(context);
		init();
	}

	public static CheckableMapItemView create(Context context) {
		SimpleCheckTextItemView instance = new SimpleCheckTextItemView(context);
		// Views made in code are not given onFinishInflate by the framework, so create calls it to
		// add and look up the children.
		instance.onFinishInflate();
		return instance;
	}

	// registers this view as listener on its own notifier, then restores the previous one
	private void init() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews views) {
		checkBox = (CheckedTextView) views.findViewById(R.id.ctvCommon);
		textView = (TextView) views.findViewById(R.id.tvName);
	}

	@Override
	public void onFinishInflate() {
		// The flag lets only the first call inflate the layout, so the children are never
		// duplicated.
		if (!alreadyInflated) {
			alreadyInflated = true;
			inflate(getContext(), R.layout.item_user_habit, this);
			notifier.notifyViewChanged(new ViewHasViews(this));
		}
		super.onFinishInflate();
	}
}
