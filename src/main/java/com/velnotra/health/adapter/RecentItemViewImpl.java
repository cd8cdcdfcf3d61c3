/*
 * Gives RecentItemView its layout and child views. create builds the view and calls
 * onFinishInflate once, which inflates item_hospital_evluate into the view and notifies this
 * view's own registry; onViewChanged then finds each child by id into the inherited fields. No
 * click listeners are set here; bind attaches the expand listener. Rows built without create keep
 * null fields and fail in bind.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.health.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnotra.view.ViewHasViews;

public final class RecentItemViewImpl extends RecentItemView implements
		OnViewChangedListener {
	/**
	 * Guards against inflating twice when the framework calls onFinishInflate again.
	 */
	private boolean inflated = false;

	private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();

	public RecentItemViewImpl(Context context) {
		super(context);
		setupViewRegistry();
	}

	public static RecentItemView create(Context context) {
		RecentItemViewImpl instance = new RecentItemViewImpl(context);
		instance.onFinishInflate();
		return instance;
	}

	private void setupViewRegistry() {
		// Swaps the global notifier so only this view's registry receives the registration, then
		// restores the previous one.
		OnViewChangedNotifier previous = OnViewChangedNotifier
				.replaceNotifier(viewRegistry);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(HasViews target) {

		this.titleView = ((TextView) (target.findViewById(R.id.title)));
		this.expandLayout = ((RelativeLayout) (target
				.findViewById(R.id.expand_layout)));
		this.subtitleView = ((TextView) (target.findViewById(R.id.subtitle)));
		// starRatingBar is the rb_collapse bar and ratingBar the rb_expand bar; bind hides
		// ratingBar while expanded.
		this.starRatingBar = ((RatingBar) (target.findViewById(R.id.rb_collapse)));
		this.ratingBar = ((RatingBar) (target.findViewById(R.id.rb_expand)));
		this.infoView = ((TextView) (target.findViewById(R.id.date)));

	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.item_hospital_evluate, this);
			viewRegistry.notifyViewChanged(new ViewHasViews(this));
		}
		super.onFinishInflate();
	}

}
