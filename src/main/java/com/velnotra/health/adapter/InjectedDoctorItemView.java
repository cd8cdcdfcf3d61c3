/*
 * Builds a DoctorItemView from the item_index_check layout. The constructor registers the view on
 * its own notifier. create then calls onFinishInflate, which inflates the layout once and notifies
 * the notifier. onViewChanged then fills the avatar, name and detail fields that bindItem writes
 * to.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnotra.view.ViewHasViews;
import com.velnotra.health.R;

public final class InjectedDoctorItemView extends DoctorItemView implements OnViewChangedListener {

	private boolean alreadyInflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public InjectedDoctorItemView(Context context) {
		super(context);
		init();
	}

	public static DoctorItemView create(Context context) {
		InjectedDoctorItemView instance = new InjectedDoctorItemView(context);
		// A view built in code gets no onFinishInflate from the framework, so create calls it to
		// inflate the children and bind the fields.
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
		detailView = (TextView) views.findViewById(R.id.tvTip);
		nameView = (TextView) views.findViewById(R.id.tvName);
		avatarView = (ImageView) views.findViewById(R.id.ivIcon);
	}

	@Override
	public void onFinishInflate() {
		// The flag guards against inflating the layout a second time if onFinishInflate is called
		// again.
		if (!alreadyInflated) {
			alreadyInflated = true;
			inflate(getContext(), R.layout.item_index_check, this);
			notifier.notifyViewChanged(new ViewHasViews(this));
		}
		super.onFinishInflate();
	}
}
