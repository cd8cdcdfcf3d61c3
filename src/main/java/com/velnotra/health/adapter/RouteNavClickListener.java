/*
 * Forwards a tap on the route button to the row's onButtonClick, which dispatches by view id.
 */
package com.velnotra.health.adapter;

import android.view.View;

class RouteNavClickListener implements View.OnClickListener {
  final RouteItemViewImpl owner;

  RouteNavClickListener(RouteItemViewImpl p) {
    owner = p;
  }

  @Override
  public void onClick(View view) {
    owner.onButtonClick(view);
  }
}
