/*
 * Static factory for HabitAdapter that stores the given context in the inherited adapterContext
 * field and then calls initItems.
 */
package com.velnotra.health.adapter;

import android.content.Context;

public final class ListAdapterImpl extends HabitAdapter {
  private Context context;

  private ListAdapterImpl(Context context) {
    this.context = context;
    init();
  }

  public static ListAdapterImpl create(Context context) {
    return new ListAdapterImpl(context);
  }

  private void init() {
    adapterContext = context;
    initItems();
  }
}
