package com.velnotra.health;

import android.view.View;

/**
 * Passes the view given at construction to reloadData, not the clicked view.
 */
class ReloadClickListener
  implements View.OnClickListener
{

  final BaseActivity activity;
  final View view;

  ReloadClickListener(BaseActivity paramBaseActivity, View paramView)
  {
    this.activity = paramBaseActivity;
    this.view = paramView;
  }

  @Override
  public void onClick(View arg1)
  {
    this.activity.reloadData(this.view);
  }

}
