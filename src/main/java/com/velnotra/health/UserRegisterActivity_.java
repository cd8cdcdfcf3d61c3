/*
 * Subclass of RegisterActivity that fills its dependencies, intent extras and views before the
 * superclass logic needs them, and moves SMS callbacks onto the main thread. onCreate installs
 * lifecycleHelper, runs initComponents and super.onCreate, restores the previous notifier and then
 * sets the layout. That setContentView call notifies lifecycleHelper, which calls onViewChanged to
 * bind nine views and three listeners and then run initView. onSmsEvent wraps each callback in
 * RegisterSmsResultRunnable on mainHandler, and the superclass handler is reached through
 * callSuperOnSmsEvent.
 */
package com.velnotra.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.view.ClearEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that wires RegisterActivity to its services, intent extras and views. Fields are
 * injected in initComponents, and views are bound in onViewChanged each time a content view is set.
 */
public final class UserRegisterActivity_
  extends RegisterActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper in the constructor, so runnables posted from onSmsEvent run on the UI
   * thread whichever thread posts them.
   */
  private Handler mainHandler;

  public UserRegisterActivity_()
  {
    Handler handler = new Handler(Looper.getMainLooper());
    this.mainHandler = handler;
  }

  public static RegisterIntentBuilder newIntentBuilder(Context context)
  {
    return new RegisterIntentBuilder(context);
  }

  /**
   * Runs before super.onCreate, so app, api and the extras fields are ready when
   * RegisterActivity's onCreate runs. The registration here lands on lifecycleHelper, because
   * onCreate installed it as the current notifier first.
   */
  private void initComponents(Bundle savedInstanceState)
  {
    UserPrefs prefs = new UserPrefs(this);
    this.app = prefs;
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    ApiClient apiClient = ApiClient.getInstance(this);
    this.api = apiClient;
    injectExtras();
  }

  // Lets the posted runnable reach the superclass implementation.
  static void callSuperOnSmsEvent(UserRegisterActivity_ activity, int event, int result, Object data)
  {
    activity.superOnSmsEvent(event, result, data);
  }

  /**
   * Each field changes only when its key is present, so a missing key, or a null extras bundle,
   * keeps the value the field already holds. Keys and fields are named differently; for example,
   * isThirdPartFirstLogin sets bindMode and uInfo sets userInfo.
   */
  private void injectExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      boolean hasForgetPwd = extras.containsKey("forgetPwd");
      if (hasForgetPwd)
      {
        boolean forgetPwd = extras.getBoolean("forgetPwd");
        this.forgetPassword = forgetPwd;
      }
      boolean hasJustBind = extras.containsKey("justBindForGesture");
      if (hasJustBind)
      {
        boolean justBind = extras.getBoolean("justBindForGesture");
        this.bindOnly = justBind;
      }
      boolean hasThirdPartLogin = extras.containsKey("isThirdPartFirstLogin");
      if (hasThirdPartLogin)
      {
        boolean thirdPartLogin = extras.getBoolean("isThirdPartFirstLogin");
        this.bindMode = thirdPartLogin;
      }
      boolean hasPageType = extras.containsKey("pageType");
      if (hasPageType)
      {
        int i = extras.getInt("pageType");
        this.pageType = i;
      }
      boolean hasUserInfo = extras.containsKey("uInfo");
      if (hasUserInfo)
      {
        Serializable serializedInfo = extras.getSerializable("uInfo");
        // The cast throws ClassCastException if uInfo holds some other Serializable type.
        this.userInfo = ((UserInfo)serializedInfo);
      }
    }
  }

  /**
   * Each listener is attached only when its view was found, so a layout without that id leaves the
   * field null and the button unwired. initView runs last, after every field is bound.
   */
  public void onViewChanged(HasViews finder)
  {
    View validateView = finder.findViewById(R.id.etValidate);
    this.codeInput = ((EditText)validateView);
    View tipView = finder.findViewById(R.id.tvTip);
    this.hintText = ((TextView)tipView);
    View smsCodeView = finder.findViewById(R.id.btnSMSCode);
    this.getCodeButton = ((Button)smsCodeView);
    View titleView = finder.findViewById(R.id.tvTitle);
    this.titleText = ((TextView)titleView);
    View mobileView = finder.findViewById(R.id.etMobile);
    this.phoneInput = ((ClearEditText)mobileView);
    View nextView = finder.findViewById(R.id.btnNext);
    this.nextButton = ((Button)nextView);
    View agreeView = finder.findViewById(R.id.cbAgree);
    this.agreeCheck = ((CheckBox)agreeView);
    View operateView = finder.findViewById(R.id.llOperate);
    this.protocolLayout = ((LinearLayout)operateView);
    View interactionView = finder.findViewById(R.id.tvInteraction);
    this.linkText = ((TextView)interactionView);
    TextView link = this.linkText;
    if (link != null)
    {
      ProtocolClickListener protocolListener = new ProtocolClickListener(this);
      link.setOnClickListener(protocolListener);
    }
    Button nextBtn = this.nextButton;
    if (nextBtn != null)
    {
      SubmitClickListener submitListener = new SubmitClickListener(this);
      nextBtn.setOnClickListener(submitListener);
    }
    Button codeBtn = this.getCodeButton;
    if (codeBtn != null)
    {
      GetCodeClickListener getCodeListener = new GetCodeClickListener(this);
      codeBtn.setOnClickListener(getCodeListener);
    }
    initView();
  }

  /**
   * The previous notifier is restored before setContentView runs. setContentView still notifies
   * lifecycleHelper directly, so onViewChanged fires anyway.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_register);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back (key code 4) calls onBackPressed here only when getSdkInt() is below 5 and the press is
    // not a repeat. The event still goes on to super.onKeyDown either way.
    int i = SdkVersionHelper.getSdkInt();
    if ((i < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  /**
   * super gets the item first. Only when it declines does tvFinish call openMain, and any other id
   * returns false.
   */
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = true;
    boolean superHandled = super.onOptionsItemSelected(item);
    if (!superHandled)
    {
      int j = item.getItemId();
      if (j == R.id.tvFinish)
        openMain();
      else
        handled = false;
    }
    return handled;
  }

  /**
   * Whatever thread calls this, the superclass handler runs later on the main thread, so the call
   * returns before the event is handled.
   */
  public void onSmsEvent(int event, int result, Object data)
  {
    Handler handler = this.mainHandler;
    RegisterSmsResultRunnable runnable = new RegisterSmsResultRunnable(this, event, result, data);
    handler.post(runnable);
  }

  /**
   * Each setContentView variant notifies lifecycleHelper after the layout is set, so replacing the
   * layout rebinds the fields and runs initView again.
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

  /**
   * Re-reading extras here keeps the fields in step with a replaced intent. Keys absent from the
   * new intent keep their old values.
   */
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    injectExtras();
  }

  /**
   * Lets the posted runnable reach RegisterActivity.onSmsEvent, which the override above would
   * otherwise shadow.
   */
  private void superOnSmsEvent(int event, int result, Object data)
  {
    super.onSmsEvent(event, result, data);
  }
}
