/*
 * Runnable that calls refreshDelayed on HospitalDetailActivity1_ when a handler or thread executes
 * it.
 */
package com.velnotra.health;

class HospitalDetailRefreshTask implements Runnable {
   final HospitalDetailActivity1_ owner;


   HospitalDetailRefreshTask(HospitalDetailActivity1_ caller) {
      this.owner = caller;
   }

   @Override
   public void run() {
      this.owner.refreshDelayed();
   }
}
