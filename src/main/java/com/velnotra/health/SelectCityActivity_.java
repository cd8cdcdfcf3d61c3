/*
 * Opens and wires up the city-selection screen. It takes no intent extras: the builder only
 * targets the class, and the activity reads nothing from its intent. Before the superclass is
 * created, onCreate installs this instance's notifier, registers on it and obtains a data provider
 * and a health-record provider. Setting the layout afterwards fires the notifier, which binds the
 * list, labels, icon and letter index, then calls afterViews.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.data.DataProvider;
import com.velnotra.health.provider.HealthRecordProvider;
import com.velnotra.view.LetterListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectCityActivity_
  extends SelectCityActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Private to this activity. All three setContentView overloads notify it.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  
  public static SelectCityActivityBuilder builder(Context context)
  {
    return new SelectCityActivityBuilder(context);
  }
  
  /**
   * Runs while injectionHelper is installed, so the listener registration lands on it. Both
   * providers are assigned before super.onCreate and afterViews can use them.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    dataProvider = DataProvider.getInstance(this);
    healthRecordProvider = HealthRecordProvider.getInstance(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Any of these fields is null if the layout lacks its id. This class attaches no click
    // handlers, so any listeners must be set elsewhere.
    lvContent = ((ListView)hasViews.findViewById(R.id.lvContent));
    tvName = ((TextView)hasViews.findViewById(R.id.tvName));
    tvFlag = ((TextView)hasViews.findViewById(R.id.tvFlag));
    ivIcon = ((ImageView)hasViews.findViewById(R.id.ivIcon));
    letterListView = ((LetterListView)hasViews.findViewById(R.id.letterListView));
    // Runs after all five fields are bound, and again on every later setContentView call.
    afterViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Listeners registered while the superclass is created go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The outer notifier is restored before inflation. injectionHelper still fires because
    // setContentView calls it directly.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The views are bound here, after super.onCreate, so they are null while the superclass's
    // onCreate runs.
    setContentView(R.layout.activity_select_city);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Before API level 5 the back key does not reach onBackPressed() by itself
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    // The superclass always receives the key, and its return value is returned.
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
  
  /**
   * This builder adds no extras, so the intent only names the target class.
   */
  public static class SelectCityActivityBuilder
    extends ActivityIntentBuilder<SelectCityActivityBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public SelectCityActivityBuilder(Context context)
    {
      super(context, SelectCityActivity_.class);
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Tries the support fragment first, then the platform fragment, then an Activity context.
      // Whichever comes first receives the result.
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
        // A non-Activity context has no result callback, so the request code is ignored.
        context.startActivity(intent);
      }
    }
  }
}
