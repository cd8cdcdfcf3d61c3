/*
 * Subclass of SettingsActivity that supplies accountApi and binds the settings rows before the
 * superclass logic runs. onCreate installs lifecycleHelper, runs initComponents and
 * super.onCreate, restores the previous notifier and then sets the layout. That setContentView
 * call notifies lifecycleHelper, which calls onViewChanged to bind eight views, attach their
 * listeners and end with initUpdate.
 */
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
  /**
   * Receives this activity's registration in initComponents and is notified after every
   * setContentView variant, which is what calls onViewChanged.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  public static UserSettingIntentBuilder newIntentBuilder(Context context)
  {
    return new UserSettingIntentBuilder(context);
  }

  /**
   * accountApi is set before super.onCreate, so the superclass can use it during its own
   * onCreate.
   */
  private void initComponents(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    ApiClient apiClient = ApiClient.getInstance(this);
    this.accountApi = apiClient;
  }

  /**
   * View ids and field names pair unevenly: tvSupport fills feedbackRow, tvVersion fills
   * updateRow, tvPrice fills accountRow and llOperate fills popupAnchor. Follow the ids when
   * editing the layout. A missing id leaves that field null and its listener unattached.
   * initUpdate runs last, after every field is set.
   */
  public void onViewChanged(HasViews finder)
  {
    View supportView = finder.findViewById(R.id.tvSupport);
    this.feedbackRow = ((TableRow)supportView);
    View logoutView = finder.findViewById(R.id.btnLogout);
    this.logoutButton = ((Button)logoutView);
    View versionView = finder.findViewById(R.id.tvVersion);
    this.updateRow = ((TableRow)versionView);
    View operateView = finder.findViewById(R.id.llOperate);
    this.popupAnchor = ((LinearLayout)operateView);
    View aboutView = finder.findViewById(R.id.tvAbout);
    this.aboutRow = ((TableRow)aboutView);
    View serviceView = finder.findViewById(R.id.tvService);
    this.protocolRow = ((TableRow)serviceView);
    View priceView = finder.findViewById(R.id.tvPrice);
    this.accountRow = ((TableRow)priceView);
    View sharedView = finder.findViewById(R.id.tvShared);
    this.shareRow = ((TableRow)sharedView);
    TableRow feedback = this.feedbackRow;
    if (feedback != null)
    {
      FeedbackRowClickListener feedbackListener = new FeedbackRowClickListener(this);
      feedback.setOnClickListener(feedbackListener);
    }
    TableRow account = this.accountRow;
    if (account != null)
    {
      AccountRowClickListener accountListener = new AccountRowClickListener(this);
      account.setOnClickListener(accountListener);
    }
    TableRow share = this.shareRow;
    if (share != null)
    {
      ShareRowClickListener shareListener = new ShareRowClickListener(this);
      share.setOnClickListener(shareListener);
    }
    TableRow protocol = this.protocolRow;
    if (protocol != null)
    {
      ProtocolRowClickListener protocolListener = new ProtocolRowClickListener(this);
      protocol.setOnClickListener(protocolListener);
    }
    TableRow about = this.aboutRow;
    if (about != null)
    {
      AboutRowClickListener aboutListener = new AboutRowClickListener(this);
      about.setOnClickListener(aboutListener);
    }
    TableRow update = this.updateRow;
    if (update != null)
    {
      UpdateCheckRowClickListener updateCheckListener = new UpdateCheckRowClickListener(this);
      update.setOnClickListener(updateCheckListener);
    }
    Button logout = this.logoutButton;
    if (logout != null)
    {
      LogoutButtonClickListener logoutListener = new LogoutButtonClickListener(this);
      logout.setOnClickListener(logoutListener);
    }
    // Because onViewChanged runs after each setContentView, initUpdate also runs again whenever
    // the layout is replaced.
    initUpdate();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // Order: initComponents, then super.onCreate, then the content view, which triggers onViewChanged
    // through setContentView.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_user_setting);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back (key code 4) goes to onBackPressed only when getSdkInt() is below 5 and the press is not a
    // repeat. The key is still passed to super.onKeyDown.
    int i = SdkVersionHelper.getSdkInt();
    if ((i < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Notifying after each variant rebinds all eight fields and attaches the seven listeners to the
   * new views, so none stay on the old layout.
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
