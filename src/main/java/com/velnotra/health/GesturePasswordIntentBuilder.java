/*
 * Builds the intent for GesturePasswordActivity_, with the setup and cancel flags as the extras
 * "isSetPwd" and "isCancelPwd". The builder is created from a context or from an attached support
 * fragment. startForResult launches from that fragment when there is one, so the result reaches
 * its onActivityResult. Otherwise it launches from the context's activity, or without any result
 * at all.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class GesturePasswordIntentBuilder
  extends ActivityIntentBuilder<GesturePasswordIntentBuilder>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public GesturePasswordIntentBuilder(Context context)
  {
    super(context, GesturePasswordActivity_.class);
  }

  /**
   * The fragment must be attached, since its activity is the context. Keeping the fragment makes
   * startForResult start from it, so the result returns there.
   */
  public GesturePasswordIntentBuilder(android.support.v4.app.Fragment supportFragment)
  {
    super(supportFragment.getActivity(), GesturePasswordActivity_.class);
    this.supportFragment = supportFragment;
  }

  public GesturePasswordIntentBuilder setCancelPwd(boolean cancelPwd)
  {
    // The key names must match the extras the target activity reads.
    return extra("isCancelPwd", cancelPwd);
  }

  @Override
  public void startForResult(int requestCode)
  {
    // For a non-Activity context, requestCode is ignored and no result returns.
    if (this.supportFragment != null)
      this.supportFragment.startActivityForResult(intent, requestCode);
    else if (this.fragment != null)
      this.fragment.startActivityForResult(intent, requestCode);
    else if (context instanceof Activity)
      ((Activity) context).startActivityForResult(intent, requestCode);
    else
      context.startActivity(intent);
  }

  public GesturePasswordIntentBuilder setSetPwd(boolean setPwd)
  {
    return extra("isSetPwd", setPwd);
  }

}
