/*
 * Subclass of QueryObjectSelectActivity that binds the blank placeholder and the swipe list, wires
 * the search, add and item clicks, and starts loading as soon as the views are bound. onCreate
 * installs lifecycleHelper, registers this activity in initComponents, runs super.onCreate,
 * restores the previous notifier and sets the layout. That setContentView call notifies
 * lifecycleHelper, which calls onViewChanged. The menuItem id toggles edit mode when the
 * superclass does not handle the selection.
 */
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

public final class UserRelativesListActivity_
  extends QueryObjectSelectActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives this activity's registration in initComponents and is notified after every
   * setContentView variant.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  public static UserRelativesIntentBuilder newIntentBuilder(Context context)
  {
    return new UserRelativesIntentBuilder(context);
  }

  public static UserRelativesIntentBuilder newIntentBuilder(Fragment fragment)
  {
    return new UserRelativesIntentBuilder(fragment);
  }

  private void initComponents(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * loadObjects runs on each layout change, so replacing the content view starts another load.
   * btnSearch gets RelativesClearSelectionClickListener. Listeners attach only to views the layout
   * contains, and a missing id leaves its field null.
   */
  public void onViewChanged(HasViews finder)
  {
    View blankView = finder.findViewById(R.id.vBlank);
    this.placeholderView = blankView;
    View contentListView = finder.findViewById(R.id.lvContent);
    this.objectList = ((SwipeMenuListView)contentListView);
    View searchButton = finder.findViewById(R.id.btnSearch);
    if (searchButton != null)
    {
      RelativesClearSelectionClickListener clearSelectionListener = new RelativesClearSelectionClickListener(this);
      searchButton.setOnClickListener(clearSelectionListener);
    }
    View addButton = finder.findViewById(R.id.btnAdd);
    if (addButton != null)
    {
      RelativesAddClickListener addListener = new RelativesAddClickListener(this);
      addButton.setOnClickListener(addListener);
    }
    SwipeMenuListView list = this.objectList;
    if (list != null)
    {
      RelativesItemClickListener itemListener = new RelativesItemClickListener(this);
      list.setOnItemClickListener(itemListener);
    }
    loadObjects();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // Order: initComponents, then super.onCreate, then the content view last, because setting it
    // triggers onViewChanged.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_user_relatives_list);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back (key code 4) calls onBackPressed only when getSdkInt() is below 5 and the press is not a
    // repeat. super.onKeyDown is still called.
    int i = SdkVersionHelper.getSdkInt();
    if ((i < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  /**
   * super is asked first. Only an unhandled menuItem selection calls toggleEditMode; other ids
   * return false.
   */
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = true;
    boolean superHandled = super.onOptionsItemSelected(item);
    if (!superHandled)
    {
      int j = item.getItemId();
      if (j == R.id.menuItem)
        toggleEditMode();
      else
        handled = false;
    }
    return handled;
  }

  /**
   * Each variant notifies after the superclass has set the view, so the findViewById calls in
   * onViewChanged see the new layout and loadObjects runs again.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    OnViewChangedNotifier notifier = this.lifecycleHelper;
    notifier.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    OnViewChangedNotifier notifier = this.lifecycleHelper;
    notifier.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    OnViewChangedNotifier notifier = this.lifecycleHelper;
    notifier.notifyViewChanged(this);
  }
}
