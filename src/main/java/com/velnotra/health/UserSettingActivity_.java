package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.velnotra.client.ApiClient;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wires SettingsActivity to ApiClient and its rows. Seven views get click listeners, and
 * popupAnchor is bound without one.
 */
public final class UserSettingActivity_
  extends SettingsActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  public static UserSettingIntentBuilder newIntentBuilder(Context paramContext)
  {
    UserSettingIntentBuilder localUserSettingIntentBuilder = new UserSettingIntentBuilder(paramContext);
    return localUserSettingIntentBuilder;
  }

  /**
   * accountApi is set before super.onCreate, so the superclass can use it during its own
   * onCreate.
   */
  private void initComponents(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    ApiClient localApiClient = ApiClient.getInstance(this);
    this.accountApi = localApiClient;
  }

  /**
   * A listener is attached only when its view exists in the layout, and a missing one leaves the
   * field null. initUpdate runs after all bindings, so it can use any of these fields.
   */
  public void onViewChanged(HasViews paramViews)
  {
    View localView1 = paramViews.findViewById(R.id.tvSupport);
    this.feedbackRow = ((TableRow)localView1);
    View localView2 = paramViews.findViewById(R.id.btnLogout);
    this.logoutButton = ((Button)localView2);
    View localView3 = paramViews.findViewById(R.id.tvVersion);
    this.updateRow = ((TableRow)localView3);
    View localView4 = paramViews.findViewById(R.id.llOperate);
    this.popupAnchor = ((LinearLayout)localView4);
    View localView5 = paramViews.findViewById(R.id.tvAbout);
    this.aboutRow = ((TableRow)localView5);
    View localView6 = paramViews.findViewById(R.id.tvService);
    this.protocolRow = ((TableRow)localView6);
    View localView7 = paramViews.findViewById(R.id.tvPrice);
    this.accountRow = ((TableRow)localView7);
    View localView8 = paramViews.findViewById(R.id.tvShared);
    this.shareRow = ((TableRow)localView8);
    TableRow localTableRow1 = this.feedbackRow;
    if (localTableRow1 != null)
    {
      FirstSettingClickListener localFirstSettingClickListener = new FirstSettingClickListener(this);
      localTableRow1.setOnClickListener(localFirstSettingClickListener);
    }
    TableRow localTableRow2 = this.accountRow;
    if (localTableRow2 != null)
    {
      SecondSettingClickListener localSecondSettingClickListener = new SecondSettingClickListener(this);
      localTableRow2.setOnClickListener(localSecondSettingClickListener);
    }
    TableRow localTableRow3 = this.shareRow;
    if (localTableRow3 != null)
    {
      ThirdSettingClickListener localThirdSettingClickListener = new ThirdSettingClickListener(this);
      localTableRow3.setOnClickListener(localThirdSettingClickListener);
    }
    TableRow localTableRow4 = this.protocolRow;
    if (localTableRow4 != null)
    {
      FourthSettingClickListener localFourthSettingClickListener = new FourthSettingClickListener(this);
      localTableRow4.setOnClickListener(localFourthSettingClickListener);
    }
    TableRow localTableRow5 = this.aboutRow;
    if (localTableRow5 != null)
    {
      FifthSettingClickListener localFifthSettingClickListener = new FifthSettingClickListener(this);
      localTableRow5.setOnClickListener(localFifthSettingClickListener);
    }
    TableRow localTableRow6 = this.updateRow;
    if (localTableRow6 != null)
    {
      SixthSettingClickListener localSixthSettingClickListener = new SixthSettingClickListener(this);
      localTableRow6.setOnClickListener(localSixthSettingClickListener);
    }
    Button localButton = this.logoutButton;
    if (localButton != null)
    {
      SeventhSettingClickListener localSeventhSettingClickListener = new SeventhSettingClickListener(this);
      localButton.setOnClickListener(localSeventhSettingClickListener);
    }
    initUpdate();
  }

  public void onCreate(Bundle paramBundle)
  {
    // Order: initComponents, then super.onCreate, then the content view, which triggers onViewChanged
    // through setContentView.
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initComponents(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    setContentView(R.layout.activity_user_setting);
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back (key code 4) goes to onBackPressed only when getSdkInt() is below 5 and the press is not a
    // repeat. The key is still passed to super.onKeyDown.
    int i = SdkVersionHelper.getSdkInt();
    if ((i < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  /**
   * Each overload rebinds views, so changing the layout rewires every row's listener.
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
