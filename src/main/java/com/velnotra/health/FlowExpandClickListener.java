/*
 * Toggles HospitalDetailActivity's department tag flow between two lines and all of its lines, and
 * keeps the toggle's checked state in step.
 */
package com.velnotra.health;

import android.view.View;

class FlowExpandClickListener
  implements View.OnClickListener
{

  final HospitalDetailActivity activity;

  FlowExpandClickListener(HospitalDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // A measured height below the true content height means the flow is collapsed. The flow then
    // expands to getNumLines and the toggle is checked; otherwise it goes back to 2 lines and is
    // unchecked.
    if (activity.tagFlow.getHeight() < activity.tagFlow.getTrueHeight())
    {
      activity.tagFlow.setLines(activity.tagFlow.getNumLines());
      activity.expandToggle.setChecked(true);
    }
    else
    {
      activity.tagFlow.setLines(2);
      activity.expandToggle.setChecked(false);
    }
  }
}
