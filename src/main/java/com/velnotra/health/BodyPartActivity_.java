/*
 * Opens and wires up the body-part screen. The static builder packs part id, index, name, sex and
 * a query object into an intent, and the activity reads them back into inherited fields while it
 * is created. onCreate installs this instance's notifier, registers the activity on it and reads
 * the extras before the superclass runs, then sets the layout. Each setContentView overload fires
 * that notifier, whose callback looks up the views, attaches click handlers and calls afterViews
 * last. setIntent reads the extras again, so a newly delivered intent updates the same fields.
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
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velnotra.data.DataProvider;
import com.velnotra.data.entity.QueryObject;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BodyPartActivity_
  extends BodyPartActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Its only listener is this activity. Each setContentView overload fires it, so view lookups
   * happen only once a layout exists.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  
  public static BodyPartActivityBuilder builder(Context context)
  {
    return new BodyPartActivityBuilder(context);
  }
  
  /**
   * Runs while injectionHelper is the current notifier, so the registration lands on it.
   * dataProvider and the extras are in place before super.onCreate and afterViews run.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    dataProvider = DataProvider.getInstance(this);
    readExtras();
  }
  
  private void readExtras()
  {
    // getExtras() returns null for an intent with no extras, hence the guard.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // Each field is set only when its key is present, so a missing key keeps the field's
      // previous value. A key holding a non-int makes Bundle.getInt return 0.
      if (extras.containsKey("partId")) {
        partId = extras.getInt("partId");
      }
      if (extras.containsKey("partName")) {
        partName = extras.getString("partName");
      }
      if (extras.containsKey("queryObject")) {
        // An object of another type stored under this key throws ClassCastException at the cast.
        queryObject = ((QueryObject)extras.getSerializable("queryObject"));
      }
      if (extras.containsKey("partIndex")) {
        partIndex = extras.getInt("partIndex");
      }
      if (extras.containsKey("sex")) {
        sex = extras.getInt("sex");
      }
    }
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null for an id the current layout lacks. The checks below then skip
    // attaching that listener.
    llBlank = ((LinearLayout)hasViews.findViewById(R.id.llBlank));
    elvContent = ((ExpandableListView)hasViews.findViewById(R.id.elvContent));
    ctvName = ((CheckedTextView)hasViews.findViewById(R.id.ctvName));
    lvRight = ((ListView)hasViews.findViewById(R.id.lvRight));
    ivTop = ((SimpleDraweeView)hasViews.findViewById(R.id.ivTop));
    if (ctvName != null) {
      ctvName.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          BodyPartActivity_.this.onNameClick();
        }
      });
    }
    if (lvRight != null) {
      lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          // Only the row position is passed on; the clicked view and the row id are dropped.
          BodyPartActivity_.this.onRightItemClick(position);
        }
      });
    }
    // Runs last so that afterViews sees every field bound and every listener attached. A later
    // setContentView call repeats all of this and calls afterViews again.
    afterViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Listeners registered while the superclass is created go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The previous notifier is restored before the layout is set. That does not stop the callback,
    // because setContentView notifies injectionHelper directly.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Because the layout is set after super.onCreate, the view fields are still unbound while the
    // superclass's onCreate runs.
    setContentView(R.layout.activity_body_part);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Before API level 5 the back key does not reach onBackPressed() by itself
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    // The key is still passed on, so the result is whatever the superclass returns.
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
    // readExtras reads from getIntent(), so it must run after super stores the new intent. Keys
    // absent from the new intent keep their old values.
    readExtras();
  }
  
  /**
   * Each with-method stores one extra under the key readExtras checks, so the key strings on both
   * sides must match. Each returns the builder so calls can be chained.
   */
  public static class BodyPartActivityBuilder
    extends ActivityIntentBuilder<BodyPartActivityBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public BodyPartActivityBuilder(Context context)
    {
      super(context, BodyPartActivity_.class);
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Launch order is support fragment first, then platform fragment, then an Activity context.
      // Only these three can receive a result.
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
        // A plain Context has no result callback, so requestCode is ignored here.
        context.startActivity(intent);
      }
    }
    
    public BodyPartActivityBuilder withPartId(int partId)
    {
      return super.extra("partId", partId);
    }
    
    public BodyPartActivityBuilder withPartIndex(int partIndex)
    {
      return super.extra("partIndex", partIndex);
    }
    
    public BodyPartActivityBuilder withPartName(String partName)
    {
      return super.extra("partName", partName);
    }
    
    public BodyPartActivityBuilder withQueryObject(QueryObject queryObject)
    {
      return super.extra("queryObject", queryObject);
    }
    
    public BodyPartActivityBuilder withSex(int sex)
    {
      return super.extra("sex", sex);
    }
  }
}
