/*
 * Extends the about screen so that, once activity_user_about is set, the version text view is
 * bound and initViews runs. onCreate registers the activity on its own notifier around the
 * superclass onCreate, then sets the layout. Each setContentView override notifies that notifier,
 * which calls onViewChanged.
 */
package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserAboutActivity_ extends AppAboutActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  public static UserAboutIntentBuilder intentBuilder(Context context)
  {
    return new UserAboutIntentBuilder(context);
  }

  private void registerCallbacks(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews target)
  {
    this.versionText = ((TextView)target.findViewById(R.id.tvVersion));
    // initViews runs only after versionText is assigned, and runs again on every later
    // setContentView call.
    initViews();
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // Register with this activity's injector while the superclass is created, then restore the previous one
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    registerCallbacks(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_user_about);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On API levels below 5, the first back press calls onBackPressed, but a held repeat does not.
    // Either way, the key still reaches the superclass.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewInjector.notifyViewChanged(this);
  }
}
