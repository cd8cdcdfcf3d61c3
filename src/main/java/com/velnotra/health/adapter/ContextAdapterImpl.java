/*
 * Creates a MapListAdapter through a static factory, copying the given context into the inherited
 * context field before calling reset.
 */
package com.velnotra.health.adapter;

import android.content.Context;

public final class ContextAdapterImpl extends MapListAdapter {
  private Context rootContext;

  private ContextAdapterImpl(Context rootContext) {
    this.rootContext = rootContext;
    init();
  }

  public static ContextAdapterImpl create(Context context) {
    return new ContextAdapterImpl(context);
  }

  private void init() {
    context = rootContext;
    reset();
  }
}
