/*
 * Runs after the tag flow's first layout, when its line count is known. A flow of more than two
 * lines is clamped to two and the expand toggle is shown; otherwise all lines are kept and the
 * toggle is hidden.
 */
package com.velnotra.health;

import android.view.ViewTreeObserver;
import android.view.View;

class FlowLayoutLineListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{

  final HospitalDetailActivity activity;

  FlowLayoutLineListener(HospitalDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout()
  {
    if (activity.tagFlow.getNumLines() > 2)
    {
      activity.tagFlow.setLines(2);
      activity.expandToggle.setVisibility(View.VISIBLE);
    }
    else
    {
      activity.tagFlow.setLines(activity.tagFlow.getNumLines());
      activity.expandToggle.setVisibility(View.GONE);
    }
    // Unregistering after the first call stops later layouts, including those caused by the
    // toggle's setLines, from collapsing the flow back to two lines.
    activity.tagFlow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
