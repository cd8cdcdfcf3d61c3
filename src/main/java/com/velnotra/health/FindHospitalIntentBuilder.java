/*
 * Builds the intent that starts FindHospitalByClinicActivity_. It stores the drug-store-first flag
 * and the clinic names as extras "firstShowMedicalShop" and "clinicArray". startForResult launches
 * from the support fragment, then the platform fragment, then the context if it is an Activity, so
 * the result returns to that caller.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FindHospitalIntentBuilder
  extends ActivityIntentBuilder<FindHospitalIntentBuilder>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public FindHospitalIntentBuilder(Context context)
  {
    super(context, FindHospitalByClinicActivity_.class);
  }

  public FindHospitalIntentBuilder setFirstShowMedicalShop(boolean firstShowMedicalShop)
  {
    return extra("firstShowMedicalShop", firstShowMedicalShop);
  }

  public FindHospitalIntentBuilder setClinicArray(String[] clinicArray)
  {
    return extra("clinicArray", clinicArray);
  }

  @Override
  public void startForResult(int requestCode)
  {
    // Falls back to plain startActivity for a non-Activity context. In that case requestCode is
    // ignored and no result comes back.
    if (this.supportFragment != null)
      this.supportFragment.startActivityForResult(intent, requestCode);
    else if (this.fragment != null)
      this.fragment.startActivityForResult(intent, requestCode);
    else if (context instanceof Activity)
      ((Activity) context).startActivityForResult(intent, requestCode);
    else
      context.startActivity(intent);
  }

}
