/*
 * Builds a SelectableStringItemView in code from the item_selectable_string layout. The
 * constructor registers this view on its own notifier. create calls onFinishInflate, which
 * inflates the layout once and fires the notifier so onViewChanged looks up the title, check icon
 * and arrow icon that bind uses.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.view.ViewHasViews;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectableStringItemViewImpl extends SelectableStringItemView implements OnViewChangedListener {
  private final OnViewChangedNotifier notifier;

  private boolean inflated;

  public SelectableStringItemViewImpl(Context context) {
    super(context);
    notifier = new OnViewChangedNotifier();
    inflated = false;
    setUp();
  }

  public static SelectableStringItemView create(Context context) {
    SelectableStringItemViewImpl itemView = new SelectableStringItemViewImpl(context);
    itemView.onFinishInflate();
    return itemView;
  }

  private void setUp() {
    // Registration targets the current global notifier, so this view's notifier is swapped in for
    // that call only and the previous one is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews target) {
    checkIcon = (ImageView) target.findViewById(R.id.check_icon);
    titleView = (TextView) target.findViewById(R.id.major_title);
    arrowIcon = (ImageView) target.findViewById(R.id.arrow_icon);
  }

  @Override
  public void onFinishInflate() {
    // Guards against inflating a second copy of the layout on a repeat call.
    if (!inflated) {
      inflated = true;
      inflate(this.getContext(), R.layout.item_selectable_string, this);
      notifier.notifyViewChanged(new ViewHasViews(this));
    }
    super.onFinishInflate();
  }
}
