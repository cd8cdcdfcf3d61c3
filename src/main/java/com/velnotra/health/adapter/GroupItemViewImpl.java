/*
 * Builds a GroupItemView in code. The constructor creates a private view-change notifier, and the
 * factory calls onFinishInflate by hand, which sends that notifier a change event for this view.
 */
package com.velnotra.health.adapter;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnotra.view.ViewHasViews;

public final class GroupItemViewImpl extends GroupItemView {
  private final OnViewChangedNotifier notifier;

  private boolean inflated;

  public GroupItemViewImpl(Context context) {
    super(context);
    notifier = new OnViewChangedNotifier();
    inflated = false;
    setUp();
  }

  public static GroupItemView create(Context context) {
    GroupItemViewImpl itemView = new GroupItemViewImpl(context);
    itemView.onFinishInflate();
    return itemView;
  }

  private void setUp() {
    // Makes this view's notifier current only briefly and restores the previous one, so the global
    // notifier is left as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      notifier.notifyViewChanged(new ViewHasViews(this));
    }
    super.onFinishInflate();
  }
}
