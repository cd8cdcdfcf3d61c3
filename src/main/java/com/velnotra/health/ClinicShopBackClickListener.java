/*
 * Sends clicks on the screen's own back button to onBackPressed, so the button acts like the
 * system back key.
 */
package com.velnotra.health;

import android.view.View;

/**
 * Handles the in-layout back button, which is needed because init hides the action bar.
 */
class ClinicShopBackClickListener
  implements View.OnClickListener
{

  final ClinicShopTabActivity activity;

  ClinicShopBackClickListener(ClinicShopTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.onBackPressed();
  }

}
