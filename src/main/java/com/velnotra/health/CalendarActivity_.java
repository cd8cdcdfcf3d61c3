/*
 * Opens and wires up the calendar screen for one habit plan, which the builder stores as a
 * serializable extra. Before the superclass is created, the activity takes a data provider and
 * reads that plan back. Setting the layout fires this instance's notifier, which binds sixteen
 * view fields and routes five clickable views to one handler. That handler is passed the clicked
 * view so it can tell them apart. afterViews runs only after all of this, and setIntent re-reads
 * the plan when a new intent arrives.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velnotra.data.DataProvider;
import com.velnotra.view.CustomerCalendar;
import com.velnotra.view.ProgressCircle;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import velnotra.model.entity.HabitPlan;

public final class CalendarActivity_
  extends CalendarActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Private to this activity. Every setContentView overload notifies it, which triggers view
   * binding in onViewChanged.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  
  public static CalendarActivityBuilder builder(Context context)
  {
    return new CalendarActivityBuilder(context);
  }
  
  /**
   * Called while injectionHelper is installed, so registerOnViewChangedListener adds this activity
   * to it and not to any outer notifier. dataProvider and habitPlan are ready before
   * super.onCreate runs.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    dataProvider = DataProvider.getInstance(this);
    readExtras();
  }
  
  private void readExtras()
  {
    Bundle extras = getIntent().getExtras();
    // Both checks are needed: getExtras() is null when the intent has no extras. Without the key,
    // habitPlan keeps its earlier value.
    if ((extras != null) && (extras.containsKey("habitPlan"))) {
      // A value of another class stored under this key fails with ClassCastException at this cast.
      habitPlan = ((HabitPlan)extras.getSerializable("habitPlan"));
    }
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    tvTitle = ((TextView)hasViews.findViewById(R.id.tvTitle));
    calendar = ((CustomerCalendar)hasViews.findViewById(R.id.calendar));
    lvContent = ((ListView)hasViews.findViewById(R.id.lvContent));
    tvPre = ((TextView)hasViews.findViewById(R.id.tvPre));
    tvDate = ((TextView)hasViews.findViewById(R.id.tvDate));
    tvFlag = ((TextView)hasViews.findViewById(R.id.tvFlag));
    tvNext = ((TextView)hasViews.findViewById(R.id.tvNext));
    tvTip = ((TextView)hasViews.findViewById(R.id.tvTip));
    llCalendar = ((LinearLayout)hasViews.findViewById(R.id.llCalendar));
    llAll = ((LinearLayout)hasViews.findViewById(R.id.llAll));
    progressBar = ((ProgressCircle)hasViews.findViewById(R.id.progressBar));
    viewFlipper = ((ViewFlipper)hasViews.findViewById(R.id.viewFlipper));
    rlContent = ((RelativeLayout)hasViews.findViewById(R.id.rlContent));
    ivFlag = ((ImageView)hasViews.findViewById(R.id.ivFlag));
    tvTip1 = ((TextView)hasViews.findViewById(R.id.tvTip1));
    tvContent = ((TextView)hasViews.findViewById(R.id.tvContent));
    // The day buttons are only given listeners and kept in locals, not fields. A layout without
    // btnPrevDay or btnNextDay yields null, and that button's listener is skipped.
    View prevDayButton = hasViews.findViewById(R.id.btnPrevDay);
    if (prevDayButton != null) {
      prevDayButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // Each of the five listeners passes the clicked view, so onViewClicked has to branch on
          // the view, for example its id, to tell the buttons apart.
          CalendarActivity_.this.onViewClicked(view);
        }
      });
    }
    View nextDayButton = hasViews.findViewById(R.id.btnNextDay);
    if (nextDayButton != null) {
      nextDayButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CalendarActivity_.this.onViewClicked(view);
        }
      });
    }
    // tvPre, tvNext and ivFlag are reused from the fields bound above, so they must be assigned
    // before these checks.
    if (tvPre != null) {
      tvPre.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CalendarActivity_.this.onViewClicked(view);
        }
      });
    }
    if (tvNext != null) {
      tvNext.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CalendarActivity_.this.onViewClicked(view);
        }
      });
    }
    if (ivFlag != null) {
      ivFlag.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CalendarActivity_.this.onViewClicked(view);
        }
      });
    }
    // Called once every field is bound and every listener set. Calling setContentView again
    // rebinds everything and runs afterViews a second time.
    afterViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Listeners registered while the superclass is created go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The earlier notifier goes back before the layout is inflated. injectionHelper is still
    // notified because setContentView uses it directly.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This inflation is what fires onViewChanged. Because it comes after super.onCreate, the view
    // fields are null while the superclass's onCreate runs.
    setContentView(R.layout.activity_calendar);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Before API level 5 the back key does not reach onBackPressed() by itself
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    // The key event always reaches the superclass, and its return value is used as is.
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Runs after super stores the intent, because readExtras reads getIntent(). A new intent
    // without habitPlan leaves the old plan in place.
    readExtras();
  }
  
  /**
   * withHabitPlan stores the plan under the same key readExtras checks. The key string must match
   * on both sides.
   */
  public static class CalendarActivityBuilder
    extends ActivityIntentBuilder<CalendarActivityBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public CalendarActivityBuilder(Context context)
    {
      super(context, CalendarActivity_.class);
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // A support fragment wins over a platform fragment, which wins over an Activity context. The
      // first one found starts the activity and receives the result.
      if (this.supportFragment != null)
      {
        this.supportFragment.startActivityForResult(intent, requestCode);
        return;
      }
      if (this.fragment != null)
      {
        this.fragment.startActivityForResult(intent, requestCode);
        return;
      }
      if (context instanceof Activity)
      {
        ((Activity) context).startActivityForResult(intent, requestCode);
      } else
      {
        // A non-Activity context has no startActivityForResult, so the request code is ignored and
        // no result comes back.
        context.startActivity(intent);
      }
    }
    
    public CalendarActivityBuilder withHabitPlan(HabitPlan habitPlan)
    {
      return super.extra("habitPlan", habitPlan);
    }
  }
}
