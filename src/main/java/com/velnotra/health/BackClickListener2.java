package com.velnotra.health;

import android.view.View;

/**
 * Handles the in-layout back button, which is needed because init hides the action bar.
 */
class BackClickListener2
  implements View.OnClickListener
{

  final ClinicShopTabActivity activity;

  BackClickListener2(ClinicShopTabActivity paramClinicShopTabActivity)
  {
    activity = paramClinicShopTabActivity;
  }

  @Override
  public void onClick(View v)
  {
    activity.onBackPressed();
  }

}
