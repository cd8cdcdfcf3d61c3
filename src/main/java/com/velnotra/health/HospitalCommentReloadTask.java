/*
 * Runnable holding a final HospitalDetailActivity1_ reference; because it keeps no other state,
 * the same instance can run again for each refresh.
 */
package com.velnotra.health;

/**
 * runnable that calls the owner's delayRefresh each time it runs
 */
class HospitalCommentReloadTask implements Runnable {
   final HospitalDetailActivity1_ owner;


   HospitalCommentReloadTask(HospitalDetailActivity1_ caller) {
      this.owner = caller;
   }

   @Override
   public void run() {
      this.owner.delayRefresh();
   }
}
