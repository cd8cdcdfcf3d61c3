package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent for GesturePasswordActivity_ with the isCancelPwd and isSetPwd extras.
 */
public class GesturePasswordIntentBuilder
  extends ActivityIntentBuilder<GesturePasswordIntentBuilder>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public GesturePasswordIntentBuilder(Context paramContext)
  {
    super(paramContext, GesturePasswordActivity_.class);
  }

  /**
   * The fragment must be attached, since its activity is the context. Keeping the fragment makes
   * startForResult start from it, so the result returns there.
   */
  public GesturePasswordIntentBuilder(android.support.v4.app.Fragment paramFragment)
  {
    super(paramFragment.getActivity(), GesturePasswordActivity_.class);
    this.supportFragment = paramFragment;
  }

  public GesturePasswordIntentBuilder setCancelPwd(boolean paramBoolean)
  {
    return extra("isCancelPwd", paramBoolean);
  }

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

  public GesturePasswordIntentBuilder setSetPwd(boolean paramBoolean)
  {
    return extra("isSetPwd", paramBoolean);
  }

}
