/*
 * Keeps an activity and a view, and on click asks the activity to reload data for that stored
 * view, not for the view that was clicked.
 */
package com.velnotra.health;

import android.view.View;

class ReloadClickListener
  implements View.OnClickListener
{

  final BaseActivity activity;
  final View view;

  ReloadClickListener(BaseActivity activity, View view)
  {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.reloadData(this.view);
  }

}
