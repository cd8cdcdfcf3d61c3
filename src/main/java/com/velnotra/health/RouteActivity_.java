/*
 * Extends the route map screen so it takes start and end coordinates from the launching intent and
 * binds its tabs once a layout is set. onCreate installs this activity's notifier, registers the
 * activity on it, reads the extras, runs the superclass onCreate, restores the earlier notifier
 * and then sets activity_route. Each setContentView override notifies that notifier, which calls
 * onViewChanged. The view fields stay unset until that call.
 */
package com.velnotra.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RouteActivity_ extends RoutePlanMapActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  public static RouteIntentBuilder intentBuilder(Context context)
  {
    return new RouteIntentBuilder(context);
  }

  private void registerCallbacks(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Reading the extras here puts the coordinates in place before the superclass onCreate runs.
    hideTip();
  }

  private void hideTip()
  {
    // getExtras returns null for an intent without extras, and then nothing is assigned. A missing
    // key leaves its field unchanged, so a later intent without that key keeps the old coordinate.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("Latitude"))
        this.startLatitude = extras.getDouble("Latitude");
      if (extras.containsKey("enLatitude"))
        this.endLatitude = extras.getDouble("enLatitude");
      if (extras.containsKey("Longitude"))
        this.startLongitude = extras.getDouble("Longitude");
      if (extras.containsKey("enLongitude"))
        this.endLongitude = extras.getDouble("enLongitude");
    }
  }

  @Override
  public void onViewChanged(HasViews target)
  {
    this.drivingTab = ((TextView)target.findViewById(R.id.btnCar));
    this.mapView = ((MapView)target.findViewById(R.id.mapView));
    this.transitTab = ((TextView)target.findViewById(R.id.btnBus));
    this.walkingTab = ((TextView)target.findViewById(R.id.btnWalk));
    this.routeInfoRow = ((TableRow)target.findViewById(R.id.tabView));
    // findViewById returns null when the layout lacks an id, so a listener is attached only to a
    // tab that exists; routeInfoRow gets no listener.
    if (this.transitTab != null)
      this.transitTab.setOnClickListener(new RouteClickListener(this));
    if (this.walkingTab != null)
      this.walkingTab.setOnClickListener(new RouteWalkingTabClickListener(this));
    if (this.drivingTab != null)
      this.drivingTab.setOnClickListener(new RouteDrivingTabClickListener(this));
    // Runs after all five view fields are assigned, and again on every later setContentView call.
    initMapAndSearch();
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // Register with this activity's injector while the superclass is created, then restore the previous one
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    registerCallbacks(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_route);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Before API level 5 the platform has no onBackPressed dispatch, so the first back press here
    // calls it; a held repeat does not. The key still goes on to the superclass.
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

  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Re-reads the coordinate extras, so a replacing intent updates only the keys it carries.
    hideTip();
  }
}
