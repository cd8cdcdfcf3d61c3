/*
 * Static factory for GroupedStringAdapter that copies the given context into the inherited field
 * and creates the empty group and child lists.
 */
package com.velnotra.health.adapter;

import android.content.Context;

public final class GroupedStringAdapterImpl extends GroupedStringAdapter {
  private Context rootContext;

  private GroupedStringAdapterImpl(Context rootContext) {
    this.rootContext = rootContext;
    init();
  }

  public static GroupedStringAdapterImpl create(Context context) {
    return new GroupedStringAdapterImpl(context);
  }

  private void init() {
    context = rootContext;
    initLists();
  }
}
