/*
 * Static factory for RouteAdapter that copies the given context into the inherited field and
 * creates the empty item list.
 */
package com.velnotra.health.adapter;

import android.content.Context;

public final class RouteAdapterImpl extends RouteAdapter {
  private Context rootContext;

  private RouteAdapterImpl(Context rootContext) {
    this.rootContext = rootContext;
    init();
  }

  public static RouteAdapterImpl create(Context context) {
    return new RouteAdapterImpl(context);
  }

  private void init() {
    context = rootContext;
    initItems();
  }
}
