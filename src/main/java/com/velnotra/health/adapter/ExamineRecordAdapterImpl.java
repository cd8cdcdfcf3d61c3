/*
 * Builds a ready ExamineRecordAdapter. create passes the context to the private constructor, which
 * copies it into the inherited field and then creates the lists.
 */
package com.velnotra.health.adapter;

import android.content.Context;

public final class ExamineRecordAdapterImpl extends ExamineRecordAdapter {
  private Context rootContext;

  private ExamineRecordAdapterImpl(Context rootContext) {
    this.rootContext = rootContext;
    init();
  }

  public static ExamineRecordAdapterImpl create(Context context) {
    return new ExamineRecordAdapterImpl(context);
  }

  /**
   * Sets context before the lists, so rows can be created from it.
   */
  private void init() {
    context = rootContext;
    initLists();
  }
}
