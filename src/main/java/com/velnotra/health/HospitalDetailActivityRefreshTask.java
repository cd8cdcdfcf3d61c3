/*
 * Runnable that calls refreshDelayed on HospitalDetailActivity_ when a handler or thread executes
 * it.
 */
package com.velnotra.health;

class HospitalDetailActivityRefreshTask implements Runnable {
   final HospitalDetailActivity_ owner;


   HospitalDetailActivityRefreshTask(HospitalDetailActivity_ caller) {
      this.owner = caller;
   }

   @Override
   public void run() {
      this.owner.refreshDelayed();
   }
}
