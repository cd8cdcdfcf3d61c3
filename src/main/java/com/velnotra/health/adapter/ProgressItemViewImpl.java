/*
 * Builds a ProgressItemView in code by inflating item_progress into itself and looking up its two
 * text views. The constructor registers the view on its own notifier; onFinishInflate, called by
 * create, inflates the layout and fires that notifier so onViewChanged fills the fields.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velnotra.health.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnotra.view.ViewHasViews;

public final class ProgressItemViewImpl extends ProgressItemView implements OnViewChangedListener {
  private final OnViewChangedNotifier notifier;

  private boolean inflated;

  public ProgressItemViewImpl(Context context) {
    super(context);
    notifier = new OnViewChangedNotifier();
    inflated = false;
    setUp();
  }

  public static ProgressItemView create(Context context) {
    ProgressItemViewImpl itemView = new ProgressItemViewImpl(context);
    itemView.onFinishInflate();
    return itemView;
  }

  private void setUp() {
    // Registration goes to whichever notifier is current, so this one is made current for the call
    // and the previous one is put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews target) {
    titleView = (TextView) target.findViewById(R.id.major_title);
    percentView = (TextView) target.findViewById(R.id.report_sub_title);
  }

  @Override
  public void onFinishInflate() {
    // Guards against inflating the layout twice if onFinishInflate runs again.
    if (!inflated) {
      inflated = true;
      inflate(this.getContext(), R.layout.item_progress, this);
      notifier.notifyViewChanged(new ViewHasViews(this));
    }
    super.onFinishInflate();
  }
}
