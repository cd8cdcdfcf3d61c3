package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

import a.a.a.a.a_2;

/**
 * Builds the intent for GesturePasswordActivity_ with the isCancelPwd and isSetPwd extras.
 */
public class GesturePasswordIntentBuilder
  extends a_2<GesturePasswordIntentBuilder>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public GesturePasswordIntentBuilder(Context paramContext)
  {
    super(paramContext, GesturePasswordActivity_.class);
  }

  /**
   * The fragment must be attached, since its activity is the context. Keeping the fragment makes
   * a(int) start from it, so the result returns there.
   */
  public GesturePasswordIntentBuilder(android.support.v4.app.Fragment paramFragment)
  {
    super(paramFragment.getActivity(), GesturePasswordActivity_.class);
    this.supportFragment = paramFragment;
  }

  public GesturePasswordIntentBuilder setCancelPwd(boolean paramBoolean)
  {
    return a("isCancelPwd", paramBoolean);
  }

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

  public GesturePasswordIntentBuilder setSetPwd(boolean paramBoolean)
  {
    return a("isSetPwd", paramBoolean);
  }

}
