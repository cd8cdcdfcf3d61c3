/*
 * Gives HospitalItemView its layout and child views. create builds the view and calls
 * onFinishInflate once by hand, which inflates item_hospital into the view and notifies this
 * view's own registry. The registry then calls onViewChanged, which looks up each child by id into
 * the inherited fields and attaches the click listeners that all lead to handleClick. Rows must be
 * built through create, or their fields stay null.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velnotra.health.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnotra.view.ViewHasViews;

public final class HospitalItemViewImpl extends HospitalItemView implements
		OnViewChangedListener {
	/**
	 * Guards against inflating twice, since onFinishInflate can be called both by create and by
	 * the framework.
	 */
	private boolean inflated = false;

	/**
	 * Per-view notifier, so this view is told only about its own inflation.
	 */
	private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();

	public HospitalItemViewImpl(Context context) {
		super(context);
		setupViewRegistry();
	}

	public static HospitalItemView create(Context context) {
		HospitalItemViewImpl instance = new HospitalItemViewImpl(context);
		instance.onFinishInflate();
		return instance;
	}

	private void setupViewRegistry() {
		// The global notifier is swapped out so registration lands on this view's registry, then
		// put back unchanged for other code.
		OnViewChangedNotifier previous = OnViewChangedNotifier
				.replaceNotifier(viewRegistry);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public void onViewChanged(HasViews target) {
		
		// The tags text is the view with id subtitle.
		this.nameView = ((TextView) (target.findViewById(R.id.name)));
		this.ratingBar = ((RatingBar) (target.findViewById(R.id.ratingBar)));
		this.routeLayout = ((LinearLayout) (target.findViewById(R.id.route)));
		this.phoneView = ((TextView) (target.findViewById(R.id.phone)));
		this.phoneIcon = ((ImageView) (target.findViewById(R.id.ic_phone)));
		this.addressView = ((TextView) (target.findViewById(R.id.address)));
		this.callLayout = ((LinearLayout) (target.findViewById(R.id.call)));
		this.summaryView = ((TextView) (target.findViewById(R.id.summary)));
		this.detailLayout = ((LinearLayout) (target.findViewById(R.id.detail)));
		this.bookLayout = ((LinearLayout) (target.findViewById(R.id.book)));
		this.tagsView = ((TextView) (target.findViewById(R.id.subtitle)));
		// Listeners are attached only to views the layout actually contains.
		if(callLayout!=null){
			callLayout.setOnClickListener(new CallClickListener(this));
		}
		if(routeLayout!=null){
			routeLayout.setOnClickListener(new RouteClickListener(this));
		}
		if(detailLayout!=null){
			detailLayout.setOnClickListener(new DetailClickListener(this));
		}
		if(bookLayout!=null){
			bookLayout.setOnClickListener(new BookClickListener(this));
		}

	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.item_hospital, this);
			viewRegistry.notifyViewChanged(new ViewHasViews(this));
		}
		// super runs on every call, including the ones skipped by the guard.
		super.onFinishInflate();
	}

}
