/*
 * Runnable posted from initViews with a delay; it calls loadInitialComments, which loads only
 * while firstLoad is set.
 */
package com.velnotra.health;

class HospitalCommentLoadTask implements Runnable {
   final HospitalCommentActivity owner;


   HospitalCommentLoadTask(HospitalCommentActivity caller) {
      this.owner = caller;
   }

   @Override
   public void run() {
      this.owner.loadInitialComments();
   }
}
