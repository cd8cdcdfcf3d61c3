package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

import a.a.a.a.a_2;

/**
 * Builds the intent for FindHospitalByClinicActivity_ with the firstShowMedicalShop and
 * clinicArray extras.
 */
public class FindHospitalIntentBuilder
  extends a_2<FindHospitalIntentBuilder>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public FindHospitalIntentBuilder(Context paramContext)
  {
    super(paramContext, FindHospitalByClinicActivity_.class);
  }

  public FindHospitalIntentBuilder setFirstShowMedicalShop(boolean paramBoolean)
  {
    return a("firstShowMedicalShop", paramBoolean);
  }

  public FindHospitalIntentBuilder setClinicArray(String[] paramArrayOfString)
  {
    return a("clinicArray", paramArrayOfString);
  }

  /**
   * The support fragment wins over the platform fragment, so the result returns to the fragment
   * that started it.
   */
  @Override
  public void a(int paramInt)
  {
    if (this.supportFragment != null)
      this.supportFragment.startActivityForResult(b, paramInt);
    else if (this.fragment != null)
      this.fragment.startActivityForResult(b, paramInt);
    else
      super.a(paramInt);
  }

}
