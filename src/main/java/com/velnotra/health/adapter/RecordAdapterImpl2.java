package com.velnotra.health.adapter;

import android.content.Context;

public final class RecordAdapterImpl2 extends RecordAdapter2 {
  private Context rootContext;

  private RecordAdapterImpl2(Context rootContext) {
    this.rootContext = rootContext;
    init();
  }

  public static RecordAdapterImpl2 create(Context context) {
    return new RecordAdapterImpl2(context);
  }

  /**
   * Sets context before the lists, so rows can be created from it.
   */
  private void init() {
    context = rootContext;
    initLists();
  }
}
