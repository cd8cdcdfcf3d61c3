/*
 * Places a call when an action sheet button is picked. The hospital's tel string is split on
 * semicolons and the button index selects one number, so the sheet's buttons must be listed in
 * that same order; dismissing the sheet does nothing.
 */
package com.velnotra.health;

import android.content.Intent;
import android.net.Uri;

import com.baoyz.actionsheet.ActionSheet;

class CallPhoneSheetListener implements ActionSheet.ActionSheetListener {
   final HospitalDetailActivity owner;


   CallPhoneSheetListener(HospitalDetailActivity caller) {
      this.owner = caller;
   }

   @Override
   public void onOtherButtonClick(ActionSheet actionSheet, int index) {
      Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.owner.hospital.getTel().split(";")[index]));
      this.owner.startActivity(intent);
   }

   @Override
   public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
   }
}
