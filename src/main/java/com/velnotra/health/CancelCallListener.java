/*
 * Negative-button handler for the call dialog; pressing it runs no code beyond the dialog's own
 * dismissal.
 */
package com.velnotra.health;

import android.content.DialogInterface;

class CancelCallListener implements DialogInterface.OnClickListener {
   final HospitalCommentActivity owner;


   CancelCallListener(HospitalCommentActivity caller) {
      this.owner = caller;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
