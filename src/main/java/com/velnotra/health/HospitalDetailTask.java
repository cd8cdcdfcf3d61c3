/*
 * Runs HospitalDetailActivity1_.init as a BackgroundExecutor task with the given id, delay and
 * serial. Any Throwable is handed to the default uncaught handler so the executor does not swallow
 * it.
 */
package com.velnotra.health;

import org.androidannotations.api.BackgroundExecutor.Task;

class HospitalDetailTask extends Task {
   final HospitalDetailActivity1_ owner;


   HospitalDetailTask(HospitalDetailActivity1_ caller, String id, int delay, String serial) {
      super(id, delay, serial);
      this.owner = caller;
   }

   @Override
   public void execute() {
      try {
         this.owner.init();
      } catch (Throwable e) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
      
   }
}
