package com.velnotra.health;

import a.a.a.c_2;

class HospitalDetailTask extends c_2 {
   final HospitalDetailActivity1_ owner;


   HospitalDetailTask(HospitalDetailActivity1_ caller, String arg0, int arg1, String arg2) {
      super(arg0, arg1, arg2);
      this.owner = caller;
   }

   @Override
   public void a() {
      try {
         this.owner.init();
      } catch (Throwable e) {
         // any failure in init goes to the default uncaught handler, as if thrown on this thread
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
      
   }
}
