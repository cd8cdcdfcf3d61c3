/*
 * Static factory for ReportAdapter that copies the given context into the inherited field and
 * creates the empty item list.
 */
package com.velnotra.health.adapter;

import android.content.Context;

public final class ReportAdapterImpl extends ReportAdapter {
  private Context rootContext;

  private ReportAdapterImpl(Context rootContext) {
    this.rootContext = rootContext;
    init();
  }

  public static ReportAdapterImpl create(Context context) {
    return new ReportAdapterImpl(context);
  }

  private void init() {
    context = rootContext;
    initItems();
  }
}
