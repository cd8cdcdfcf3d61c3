/*
 * Builds a RouteItemView in code from the item_route layout and wires its buttons. The constructor
 * registers this view on its own notifier. create calls onFinishInflate, which inflates the layout
 * once and fires the notifier so onViewChanged looks up the eight child views and attaches the
 * click listeners.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.view.ViewHasViews;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RouteItemViewImpl extends RouteItemView implements OnViewChangedListener {
  private final OnViewChangedNotifier notifier;

  private boolean inflated;

  public RouteItemViewImpl(Context context) {
    super(context);
    notifier = new OnViewChangedNotifier();
    inflated = false;
    setUp();
  }

  public static RouteItemView create(Context context) {
    RouteItemViewImpl itemView = new RouteItemViewImpl(context);
    itemView.onFinishInflate();
    return itemView;
  }

  private void setUp() {
    // Listener registration targets the current global notifier, so this view's notifier is
    // current only for that call and the previous one is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews target) {
    addressView = (TextView) target.findViewById(R.id.address);
    nameView = (TextView) target.findViewById(R.id.name);
    callIcon = (ImageView) target.findViewById(R.id.call_icon);
    priceView = (TextView) target.findViewById(R.id.price);
    callButton = (LinearLayout) target.findViewById(R.id.callButton);
    indexView = (TextView) target.findViewById(R.id.name_index);
    routeButton = (LinearLayout) target.findViewById(R.id.routeButton);
    distanceView = (TextView) target.findViewById(R.id.tv_distance);
    // Listeners are attached only to buttons present in the layout, and both forward to
    // onButtonClick.
    if (routeButton != null) {
      routeButton.setOnClickListener(new RouteNavClickListener(this));
    }
    if (callButton != null) {
      callButton.setOnClickListener(new RouteCallClickListener(this));
    }
  }

  @Override
  public void onFinishInflate() {
    // Inflating once keeps a repeat call from adding a second copy of the layout.
    if (!inflated) {
      inflated = true;
      inflate(this.getContext(), R.layout.item_route, this);
      notifier.notifyViewChanged(new ViewHasViews(this));
    }
    super.onFinishInflate();
  }
}
