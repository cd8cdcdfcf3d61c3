/*
 * Builds a ReportItemView in code from the item_medicine layout. The constructor registers this
 * view on its own notifier. onFinishInflate then inflates the layout once and fires the notifier,
 * which calls onViewChanged to look up the title, subtitle and value views that bind writes to.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velnotra.health.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnotra.view.ViewHasViews;

public final class ReportItemViewImpl extends ReportItemView implements OnViewChangedListener {
  private final OnViewChangedNotifier notifier;

  private boolean inflated;

  public ReportItemViewImpl(Context context) {
    super(context);
    notifier = new OnViewChangedNotifier();
    inflated = false;
    setUp();
  }

  /**
   * Views built in code get no onFinishInflate call from the framework. It is called here to
   * inflate item_medicine and fill the three fields.
   */
  public static ReportItemView create(Context context) {
    ReportItemViewImpl itemView = new ReportItemViewImpl(context);
    itemView.onFinishInflate();
    return itemView;
  }

  private void setUp() {
    // registerOnViewChangedListener adds to the current global notifier, so this view's notifier
    // is swapped in just for that call and the previous one is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews target) {
    subtitleView = (TextView) target.findViewById(R.id.report_sub_title);
    titleView = (TextView) target.findViewById(R.id.major_title);
    valueView = (TextView) target.findViewById(R.id.report_cost_value);
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps a repeated onFinishInflate from inflating a second copy of the layout.
    if (!inflated) {
      inflated = true;
      inflate(this.getContext(), R.layout.item_medicine, this);
      notifier.notifyViewChanged(new ViewHasViews(this));
    }
    super.onFinishInflate();
  }
}
