package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent for FindHospitalByClinicActivity_ with the firstShowMedicalShop and
 * clinicArray extras.
 */
public class FindHospitalIntentBuilder
  extends ActivityIntentBuilder<FindHospitalIntentBuilder>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public FindHospitalIntentBuilder(Context paramContext)
  {
    super(paramContext, FindHospitalByClinicActivity_.class);
  }

  public FindHospitalIntentBuilder setFirstShowMedicalShop(boolean paramBoolean)
  {
    return extra("firstShowMedicalShop", paramBoolean);
  }

  public FindHospitalIntentBuilder setClinicArray(String[] paramArrayOfString)
  {
    return extra("clinicArray", paramArrayOfString);
  }

  /**
   * The support fragment wins over the platform fragment, so the result returns to the fragment
   * that started it.
   */
  @Override
  public void startForResult(int paramInt)
  {
    if (this.supportFragment != null)
      this.supportFragment.startActivityForResult(intent, paramInt);
    else if (this.fragment != null)
      this.fragment.startActivityForResult(intent, paramInt);
    else if (context instanceof Activity)
      ((Activity) context).startActivityForResult(intent, paramInt);
    else
      context.startActivity(intent);
  }

}
