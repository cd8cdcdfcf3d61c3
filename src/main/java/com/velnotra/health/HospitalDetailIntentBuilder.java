/*
 * Builds the intent that opens HospitalDetailActivity_, carrying the hospital and the selected
 * clinic as extras and choosing how to start it.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import com.velnotra.client.model.Hospital;

public class HospitalDetailIntentBuilder extends ActivityIntentBuilder<HospitalDetailIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;


   public HospitalDetailIntentBuilder(Context context) {
      super(context, HospitalDetailActivity_.class);
   }

   /**
    * The extras use the keys hospital and selectedClinic, and the receiving activity must read
    * them under the same names.
    */
   public HospitalDetailIntentBuilder withHospital(Hospital hospital) {
      return super.extra("hospital", hospital);
   }

   public HospitalDetailIntentBuilder withSelectedClinic(String selectedClinic) {
      return super.extra("selectedClinic", selectedClinic);
   }

   @Override
   public void startForResult(int requestCode) {
      // A set support fragment or fragment starts the activity so the result returns to it.
      // Otherwise an Activity context is used, and any other context starts the activity without a
      // result.
      if(this.supportFragment != null) {
         this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if(this.fragment != null) {
         this.fragment.startActivityForResult(this.intent, requestCode);
      } else if (context instanceof Activity) {
         ((Activity) context).startActivityForResult(intent, requestCode);
      } else {
         context.startActivity(intent);
      }

   }
}
