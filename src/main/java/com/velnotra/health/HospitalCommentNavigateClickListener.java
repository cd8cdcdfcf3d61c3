/*
 * Click listener that forwards the clicked view unchanged to HospitalDetailActivity1_.handleClick
 * and keeps no state besides that final owner reference.
 */
package com.velnotra.health;

import android.view.View;

/**
 * passes every clicked view unchanged to the owner's handleClick
 */
class HospitalCommentNavigateClickListener implements View.OnClickListener {
   final HospitalDetailActivity1_ owner;


   HospitalCommentNavigateClickListener(HospitalDetailActivity1_ caller) {
      this.owner = caller;
   }

   @Override
   public void onClick(View v) {
      this.owner.handleClick(v);
   }
}
