/*
 * Opens and wires up a full-screen image screen. The builder carries a single image URL extra,
 * which the activity reads into imageUrl before its superclass is created. The layout is set after
 * super.onCreate; that fires this instance's notifier, whose callback binds the gesture image view
 * and then calls afterViews. setIntent re-reads the URL when a new intent arrives.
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

import com.polites.android.GestureImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureBrowseActivity_
  extends SetAgeBaseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Fired by every setContentView overload; its only listener is this activity.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  
  public static PictureBrowseActivityBuilder builder(Context context)
  {
    return new PictureBrowseActivityBuilder(context);
  }
  
  /**
   * Runs with injectionHelper installed, so the registration attaches to it. imageUrl is ready
   * before the superclass and afterViews run.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
  }
  
  private void readExtras()
  {
    Bundle extras = getIntent().getExtras();
    // getExtras() is null for an intent without extras. When the key is absent, imageUrl keeps its
    // previous value.
    if ((extras != null) && (extras.containsKey("imageUrl"))) {
      imageUrl = extras.getString("imageUrl");
    }
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // ivContent is null if the current layout has no such id. afterViews runs immediately after
    // this lookup.
    ivContent = ((GestureImageView)hasViews.findViewById(R.id.ivContent));
    afterViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Listeners registered while the superclass is created go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The previous notifier is restored before the layout is set. injectionHelper still fires
    // because setContentView notifies it directly.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call triggers onViewChanged, so ivContent is still unbound during super.onCreate.
    setContentView(R.layout.activity_picture_browse);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Before API level 5 the back key does not reach onBackPressed() by itself
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    // The superclass still handles the key, and its return value is returned unchanged.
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
    // Must follow super.setIntent, since readExtras reads getIntent().
    readExtras();
  }
  
  /**
   * withImageUrl stores the URL under the key readExtras looks for. It returns the builder so
   * calls can be chained.
   */
  public static class PictureBrowseActivityBuilder
    extends ActivityIntentBuilder<PictureBrowseActivityBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public PictureBrowseActivityBuilder(Context context)
    {
      super(context, PictureBrowseActivity_.class);
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Starts from the support fragment if one is set, otherwise the platform fragment, otherwise
      // the context. The first match receives the result.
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
        // A plain Context cannot deliver a result, so the request code goes unused.
        context.startActivity(intent);
      }
    }
    
    public PictureBrowseActivityBuilder withImageUrl(String imageUrl)
    {
      return super.extra("imageUrl", imageUrl);
    }
  }
}
