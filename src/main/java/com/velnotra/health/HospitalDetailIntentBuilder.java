package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

import a.a.a.a.a_2;

import com.velnotra.client.model.Hospital;

/**
 * starts HospitalDetailActivity_ for result from a support fragment, a framework fragment or the
 * context
 */
public class HospitalDetailIntentBuilder extends a_2<HospitalDetailIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;


   public HospitalDetailIntentBuilder(Context context) {
      super(context, HospitalDetailActivity_.class);
   }

   public HospitalDetailIntentBuilder withHospital(Hospital hospital) {
      return super.a("hospital", hospital);
   }

   public HospitalDetailIntentBuilder withSelectedClinic(String selectedClinic) {
      return super.a("selectedClinic", selectedClinic);
   }

   @Override
   public void a(int requestCode) {
      // a support fragment wins over a framework fragment; either way the result returns to that
      // fragment
      if(this.supportFragment != null) {
         this.supportFragment.startActivityForResult(this.b, requestCode);
      } else if(this.fragment != null) {
         this.fragment.startActivityForResult(this.b, requestCode);
      } else {
         super.a(requestCode);
      }

   }
}
