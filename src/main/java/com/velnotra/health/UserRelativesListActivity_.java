package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds QueryObjectSelectActivity to its layout. Two buttons and the list's item clicks get
 * listeners, and objects are loaded once binding is complete.
 */
public final class UserRelativesListActivity_
  extends QueryObjectSelectActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  public static UserRelativesIntentBuilder newIntentBuilder(Context paramContext)
  {
    UserRelativesIntentBuilder localUserRelativesIntentBuilder = new UserRelativesIntentBuilder(paramContext);
    return localUserRelativesIntentBuilder;
  }

  /**
   * Same builder, started from a Fragment instead of a Context.
   */
  public static UserRelativesIntentBuilder newIntentBuilder(Fragment paramFragment)
  {
    UserRelativesIntentBuilder localUserRelativesIntentBuilder = new UserRelativesIntentBuilder(paramFragment);
    return localUserRelativesIntentBuilder;
  }

  /**
   * Runs before super.onCreate. The lifecycleHelper swap in onCreate surrounds it.
   */
  private void initComponents(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
  }

  /**
   * Views missing from the layout are skipped rather than failing. loadObjects runs after every
   * listener is attached, so listView is already wired when loading starts.
   */
  public void onViewChanged(HasViews paramViews)
  {
    View localView1 = paramViews.findViewById(R.id.vBlank);
    this.placeholderView = localView1;
    View localView2 = paramViews.findViewById(R.id.lvContent);
    this.objectList = ((SwipeMenuListView)localView2);
    View localView3 = paramViews.findViewById(R.id.btnSearch);
    if (localView3 != null)
    {
      RelativesFirstClickListener localRelativesFirstClickListener = new RelativesFirstClickListener(this);
      localView3.setOnClickListener(localRelativesFirstClickListener);
    }
    View localView4 = paramViews.findViewById(R.id.btnAdd);
    if (localView4 != null)
    {
      RelativesSecondClickListener localRelativesSecondClickListener = new RelativesSecondClickListener(this);
      localView4.setOnClickListener(localRelativesSecondClickListener);
    }
    SwipeMenuListView localSwipeMenuListView = this.objectList;
    if (localSwipeMenuListView != null)
    {
      RelativesItemClickListener localRelativesItemClickListener = new RelativesItemClickListener(this);
      localSwipeMenuListView.setOnItemClickListener(localRelativesItemClickListener);
    }
    loadObjects();
  }

  public void onCreate(Bundle paramBundle)
  {
    // Order: initComponents, then super.onCreate, then the content view last, because setting it
    // triggers onViewChanged.
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initComponents(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    setContentView(R.layout.activity_user_relatives_list);
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back (key code 4) calls onBackPressed only when getSdkInt() is below 5 and the press is not a
    // repeat. super.onKeyDown is still called.
    int i = SdkVersionHelper.getSdkInt();
    if ((i < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    boolean bool1 = true;
    // This id toggles edit mode only when the superclass left the item unhandled. Other ids return
    // false.
    boolean bool = super.onOptionsItemSelected(paramMenuItem);
    if (!bool)
    {
      int j = paramMenuItem.getItemId();
      if (j == R.id.menuItem)
        toggleEditMode();
      else
        bool1 = false;
    }
    return bool1;
  }

  /**
   * Every overload rebinds views, so replacing the layout rewires the fields and listeners.
   */
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    OnViewChangedNotifier localNotifier = this.lifecycleHelper;
    localNotifier.notifyViewChanged((HasViews)this);
  }

  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    OnViewChangedNotifier localNotifier = this.lifecycleHelper;
    localNotifier.notifyViewChanged((HasViews)this);
  }

  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    OnViewChangedNotifier localNotifier = this.lifecycleHelper;
    localNotifier.notifyViewChanged((HasViews)this);
  }
}
