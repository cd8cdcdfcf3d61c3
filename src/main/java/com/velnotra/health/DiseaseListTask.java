/*
 * BackgroundExecutor task that runs DiseaseListActivity_.callSuperLoadDiseases for one activity.
 * id, delay and serial go straight to Task, and any Throwable is handed to the default
 * uncaught-exception handler instead of escaping execute.
 */
package com.velnotra.health;

import org.androidannotations.api.BackgroundExecutor.Task;

class DiseaseListTask extends Task
{
  final DiseaseListActivity_ listActivity;

  DiseaseListTask(DiseaseListActivity_ listActivity, String id, int delay, String serial)
  {
    super(id, delay, serial);
    this.listActivity = listActivity;
  }

  public void execute()
  {
    try
    {
      DiseaseListActivity_.callSuperLoadDiseases(this.listActivity);
      return;
    }
    catch (Throwable throwable)
    {
      Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
      Thread thread = Thread.currentThread();
      handler.uncaughtException(thread, throwable);
    }
  }
}
