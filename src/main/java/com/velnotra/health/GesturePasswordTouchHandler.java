/*
 * Although named for touch, this listener only receives clicks and sends each clicked view to
 * GesturePasswordActivity_.onButtonClick.
 */
package com.velnotra.health;

import android.view.View;

class GesturePasswordTouchHandler
  implements View.OnClickListener
{

  final GesturePasswordActivity_ activity;

  GesturePasswordTouchHandler(GesturePasswordActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.onButtonClick(v);
  }

}
