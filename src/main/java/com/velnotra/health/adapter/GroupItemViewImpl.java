package com.velnotra.health.adapter;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnotra.view.ViewHasViews;

/**
 * Inflates no layout and binds no child views; bind does all the styling.
 */
public final class GroupItemViewImpl extends GroupItemView {
  private final OnViewChangedNotifier presenter;

  private boolean inflated;

  public GroupItemViewImpl(Context context) {
    super(context);
    presenter = new OnViewChangedNotifier();
    inflated = false;
    setUp();
  }

  /**
   * create still calls onFinishInflate, which code-built views never receive from the framework.
   */
  public static GroupItemView create(Context context) {
    GroupItemViewImpl itemView = new GroupItemViewImpl(context);
    itemView.onFinishInflate();
    return itemView;
  }

  private void setUp() {
    OnViewChangedNotifier p1 = OnViewChangedNotifier.replaceNotifier(presenter);
    OnViewChangedNotifier.replaceNotifier(p1);
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      presenter.notifyViewChanged(new ViewHasViews(this));
    }
    super.onFinishInflate();
  }
}
