package com.velnotra.health;

import org.androidannotations.api.BackgroundExecutor.Task;

class DiseaseListTask extends Task
{
  final DiseaseListActivity_ listActivity;

  DiseaseListTask(DiseaseListActivity_ paramDiseaseListActivity_, String paramString1, int paramInt, String paramString2)
  {
    super(paramString1, paramInt, paramString2);
    this.listActivity = paramDiseaseListActivity_;
  }

  /**
   * The Throwable is passed to the current thread's default uncaught-exception handler instead of
   * being dropped.
   */
  public void execute()
  {
    try
    {
      DiseaseListActivity_.callSuperLoadDiseases(this.listActivity);
      return;
    }
    catch (Throwable localThrowable)
    {
      Thread.UncaughtExceptionHandler localUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
      Thread localThread = Thread.currentThread();
      localUncaughtExceptionHandler.uncaughtException(localThread, localThrowable);
    }
  }
}
