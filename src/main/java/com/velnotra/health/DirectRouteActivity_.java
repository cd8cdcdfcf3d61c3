/*
 * Fills RouteMapActivity's hospital coordinates from the intent, binds the map, the route-type row
 * and the walk, bus and car buttons, and then starts the map. onCreate makes viewInjector the
 * current notifier so that init can register this activity with it. setContentView then notifies
 * it, which runs onViewChanged. All three buttons send their clicks to the same onRouteTypeClick.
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

public final class DirectRouteActivity_ extends RouteMapActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  /**
   * intent and intentBuilder do the same thing: each returns a fresh DirectRouteIntentBuilder on
   * the given context.
   */
  public static DirectRouteIntentBuilder intent(Context context)
  {
    return new DirectRouteIntentBuilder(context);
  }

  public static DirectRouteIntentBuilder intentBuilder(Context context)
  {
    return new DirectRouteIntentBuilder(context);
  }

  private void init(Bundle bundle)
  {
    // Registers with the notifier that onCreate has just made current, so viewInjector later calls
    // onViewChanged on this activity.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras();
  }

  /**
   * Copies the hospital's coordinates from the extras "endLat" and "endLon"; a missing key leaves
   * that field as it was.
   */
  private void injectExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("endLat"))
        this.endLatitude = extras.getDouble("endLat");
      if (extras.containsKey("endLon"))
        this.endLongitude = extras.getDouble("endLon");
    }
  }

  @Override
  public void onViewChanged(HasViews target)
  {
    this.mapView = ((MapView)target.findViewById(R.id.mapView));
    this.routeTypeRow = ((TableRow)target.findViewById(R.id.tabView));
    this.walkButton = ((TextView)target.findViewById(R.id.btnWalk));
    this.busButton = ((TextView)target.findViewById(R.id.btnBus));
    this.carButton = ((TextView)target.findViewById(R.id.btnCar));
    // A button missing from the layout stays null and gets no listener. All three listeners pass
    // the clicked view to onRouteTypeClick.
    if (this.walkButton != null)
      this.walkButton.setOnClickListener(new DirectRouteWalkButtonClickListener(this));
    if (this.busButton != null)
      this.busButton.setOnClickListener(new DirectRouteBusButtonClickListener(this));
    if (this.carButton != null)
      this.carButton.setOnClickListener(new DirectRouteCarButtonClickListener(this));
    // initMap runs last, after mapView and the buttons are set or left null.
    initMap();
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // The previous notifier is put back right after super.onCreate, so only registrations made
    // during init and the parent's onCreate go to viewInjector. setContentView comes last so the
    // views exist when onViewChanged runs.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    init(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_route);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // onBackPressed is called here only below API level 5, and only for the first, unrepeated back
    // press. The event still goes on to super either way.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Each setContentView overload notifies viewInjector, which reruns onViewChanged: fields and
    // listeners are bound again and initMap runs again.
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
    // A new intent re-reads the coordinates. Keys absent from it keep the earlier values.
    super.setIntent(intent);
    injectExtras();
  }
}
