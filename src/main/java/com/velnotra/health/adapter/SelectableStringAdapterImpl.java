/*
 * Static factory for SelectableStringAdapter that copies the given context into the inherited
 * field and then creates the empty item list.
 */
package com.velnotra.health.adapter;

import android.content.Context;

public final class SelectableStringAdapterImpl extends SelectableStringAdapter {
  private Context rootContext;

  private SelectableStringAdapterImpl(Context rootContext) {
    this.rootContext = rootContext;
    init();
  }

  public static SelectableStringAdapterImpl create(Context context) {
    return new SelectableStringAdapterImpl(context);
  }

  private void init() {
    context = rootContext;
    initItems();
  }
}
