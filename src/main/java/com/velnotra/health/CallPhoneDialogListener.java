/*
 * Dials the number given at construction when a dialog button is pressed. It starts a CALL intent
 * on a tel: URI through the owning activity, which places the call directly.
 */
package com.velnotra.health;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneDialogListener implements DialogInterface.OnClickListener {
   final HospitalCommentActivity owner;
   final String phoneNumber;

   CallPhoneDialogListener(HospitalCommentActivity caller, String phoneNumber) {
      this.owner = caller;
      this.phoneNumber = phoneNumber;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phoneNumber));
      this.owner.startActivity(intent);
   }
}
