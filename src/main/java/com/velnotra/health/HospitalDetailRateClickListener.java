/*
 * Click listener that forwards the clicked view unchanged to HospitalDetailActivity_.onButtonClick
 * and keeps no state besides the owner set in its constructor.
 */
package com.velnotra.health;

import android.view.View;

/**
 * passes every clicked view unchanged to the owner's handleClick
 */
class HospitalDetailRateClickListener implements View.OnClickListener {
   final HospitalDetailActivity_ owner;


   HospitalDetailRateClickListener(HospitalDetailActivity_ caller) {
      this.owner = caller;
   }

   @Override
   public void onClick(View v) {
      this.owner.onButtonClick(v);
   }
}
