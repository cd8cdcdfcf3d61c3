/*
 * Forwards a tap on the call button to the row's onButtonClick, which dispatches by view id.
 */
package com.velnotra.health.adapter;

import android.view.View;

class RouteCallClickListener implements View.OnClickListener {
  final RouteItemViewImpl owner;

  RouteCallClickListener(RouteItemViewImpl p) {
    owner = p;
  }

  @Override
  public void onClick(View view) {
    owner.onButtonClick(view);
  }
}
