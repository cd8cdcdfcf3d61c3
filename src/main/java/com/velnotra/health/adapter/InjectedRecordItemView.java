package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnotra.view.ViewHasViews;

/**
 * Builds its child views from a layout resource the first time onFinishInflate runs, then fills
 * the nine row fields from it.
 */
public final class InjectedRecordItemView extends RecordItemView implements OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate call, so later calls never add the layout's children a
	 * second time.
	 */
	private boolean alreadyInflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public InjectedRecordItemView(Context context) {
		super(context);
		init();
	}

	/**
	 * Calls onFinishInflate by hand, because a view built in code never gets that call from a
	 * layout inflater. The popup already exists from the super constructor.
	 */
	public static RecordItemView create(Context context) {
		InjectedRecordItemView instance = new InjectedRecordItemView(context);
		instance.onFinishInflate();
		return instance;
	}

	// registers this view as listener on its own notifier, then restores the previous one
	private void init() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews views) {
		detailLayout = (LinearLayout) views.findViewById(2131230945);
		headerView = (TextView) views.findViewById(2131231055);
		percentView = (TextView) views.findViewById(2131231083);
		titleView = (TextView) views.findViewById(2131231045);
		remarkView = (TextView) views.findViewById(2131231061);
		detailView = (TextView) views.findViewById(2131231110);
		normalValueView = (TextView) views.findViewById(2131231086);
		checkBox = (CheckedTextView) views.findViewById(2131230822);
		nameView = (TextView) views.findViewById(2131231071);
	}

	@Override
	public void onFinishInflate() {
		// create() makes the first call. The flag turns any later call into a plain pass-through
		// to super.
		if (!alreadyInflated) {
			alreadyInflated = true;
			inflate(getContext(), 2130903112, this);
			notifier.notifyViewChanged(new ViewHasViews(this));
		}
		super.onFinishInflate();
	}
}
