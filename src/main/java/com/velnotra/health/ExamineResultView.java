/*
 * A SymptomCardView built in code that inflates item_search_disease into itself once, then binds
 * the parent's text and container fields by id. The constructor registers this view on its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout and notifies that notifier, which
 * calls onViewChanged to assign the fields. create calls onFinishInflate by hand, because a view
 * constructed in code is not inflated from XML and the fields would otherwise stay unset.
 */
package com.velnotra.health;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnotra.view.ViewHasViews;

public final class ExamineResultView
  extends SymptomCardView
  implements OnViewChangedListener
{
  /**
   * Guards against inflating the layout a second time when onFinishInflate runs more than once.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();
  
  public ExamineResultView(Context context)
  {
    super(context);
    setup();
  }
  
  public static SymptomCardView create(Context context)
  {
    ExamineResultView view = new ExamineResultView(context);
    view.onFinishInflate();
    return view;
  }
  
  private void setup()
  {
    // registerOnViewChangedListener works on the current static notifier. Swapping in
    // inflateHelper first ties this view to its own notifier, and the previous notifier is put
    // back at once so other views' registrations are not redirected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.inflateHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public void onViewChanged(HasViews finder)
  {
    this.nameText = ((TextView)finder.findViewById(R.id.tvDisease));
    this.container = ((LinearLayout)finder.findViewById(R.id.llContent));
    this.symptomsText = ((TextView)finder.findViewById(R.id.tvSymptom));
    this.percentText = ((TextView)finder.findViewById(R.id.tvNumber));
    this.learnMoreText = ((TextView)finder.findViewById(R.id.tvMore));
  }
  
  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.item_search_disease, this);
      // Notifying only after inflate means findViewById in onViewChanged can reach the freshly
      // inflated children.
      this.inflateHelper.notifyViewChanged(new ViewHasViews(this));
    }
    super.onFinishInflate();
  }
}
