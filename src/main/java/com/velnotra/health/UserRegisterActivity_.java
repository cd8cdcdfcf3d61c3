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
  private Handler mainHandler;

  public UserRegisterActivity_()
  {
    // The handler uses the main looper, so every SMS event posted through it reaches the
    // superclass on the UI thread, whatever thread delivered it.
    Handler localHandler = new Handler(Looper.getMainLooper());
    this.mainHandler = localHandler;
  }

  public static RegisterIntentBuilder newIntentBuilder(Context paramContext)
  {
    RegisterIntentBuilder localRegisterIntentBuilder = new RegisterIntentBuilder(paramContext);
    return localRegisterIntentBuilder;
  }

  /**
   * This runs before super.onCreate, so the superclass already sees userRepository, userManager
   * and the flags read from the extras.
   */
  private void initComponents(Bundle paramBundle)
  {
    UserPrefs localUserPrefs = new UserPrefs(this);
    this.app = localUserPrefs;
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    ApiClient localApiClient = ApiClient.getInstance(this);
    this.api = localApiClient;
    injectExtras();
  }

  // Lets the posted runnable reach the superclass implementation.
  static void callSuperOnSmsEvent(UserRegisterActivity_ paramActivity, int paramInt1, int paramInt2, Object paramObject)
  {
    paramActivity.superOnSmsEvent(paramInt1, paramInt2, paramObject);
  }

  /**
   * Each extra is copied only when its key is present, so a missing key keeps the field's current
   * value. A null extras bundle changes nothing. This is also called from setIntent, so a
   * replacement intent overrides earlier values.
   */
  private void injectExtras()
  {
    Bundle localBundle1 = getIntent().getExtras();
    if (localBundle1 != null)
    {
      boolean bool1 = localBundle1.containsKey("forgetPwd");
      if (bool1)
      {
        boolean bool2 = localBundle1.getBoolean("forgetPwd");
        this.forgetPassword = bool2;
      }
      boolean bool3 = localBundle1.containsKey("justBindForGesture");
      if (bool3)
      {
        boolean bool4 = localBundle1.getBoolean("justBindForGesture");
        this.bindOnly = bool4;
      }
      boolean bool5 = localBundle1.containsKey("isThirdPartFirstLogin");
      if (bool5)
      {
        boolean bool6 = localBundle1.getBoolean("isThirdPartFirstLogin");
        this.bindMode = bool6;
      }
      boolean bool7 = localBundle1.containsKey("pageType");
      if (bool7)
      {
        int i = localBundle1.getInt("pageType");
        this.pageType = i;
      }
      boolean bool8 = localBundle1.containsKey("uInfo");
      if (bool8)
      {
        // A Serializable of another type under uInfo throws ClassCastException here.
        Serializable localSerializable = localBundle1.getSerializable("uInfo");
        this.userInfo = ((UserInfo)localSerializable);
      }
    }
  }

  /**
   * Each listener is attached only if its view was found, so a layout without that view leaves the
   * field null instead of failing. initView runs last, after every field and listener is set.
   */
  public void onViewChanged(HasViews paramViews)
  {
    View localView1 = paramViews.findViewById(R.id.etValidate);
    this.codeInput = ((EditText)localView1);
    View localView2 = paramViews.findViewById(R.id.tvTip);
    this.hintText = ((TextView)localView2);
    View localView3 = paramViews.findViewById(R.id.btnSMSCode);
    this.getCodeButton = ((Button)localView3);
    View localView4 = paramViews.findViewById(R.id.tvTitle);
    this.titleText = ((TextView)localView4);
    View localView5 = paramViews.findViewById(R.id.etMobile);
    this.phoneInput = ((ClearEditText)localView5);
    View localView6 = paramViews.findViewById(R.id.btnNext);
    this.nextButton = ((Button)localView6);
    View localView7 = paramViews.findViewById(R.id.cbAgree);
    this.agreeCheck = ((CheckBox)localView7);
    View localView8 = paramViews.findViewById(R.id.llOperate);
    this.protocolLayout = ((LinearLayout)localView8);
    View localView9 = paramViews.findViewById(R.id.tvInteraction);
    this.linkText = ((TextView)localView9);
    TextView localTextView1 = this.linkText;
    if (localTextView1 != null)
    {
      ProtocolClickListener localProtocolClickListener = new ProtocolClickListener(this);
      localTextView1.setOnClickListener(localProtocolClickListener);
    }
    Button localButton1 = this.nextButton;
    if (localButton1 != null)
    {
      SubmitClickListener localSubmitClickListener = new SubmitClickListener(this);
      localButton1.setOnClickListener(localSubmitClickListener);
    }
    Button localButton2 = this.getCodeButton;
    if (localButton2 != null)
    {
      GetCodeClickListener localGetCodeClickListener = new GetCodeClickListener(this);
      localButton2.setOnClickListener(localGetCodeClickListener);
    }
    initView();
  }

  /**
   * Order matters here: injection before super.onCreate, and the content view last, since
   * setContentView triggers view binding.
   */
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initComponents(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    setContentView(R.layout.activity_register);
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back (key code 4) calls onBackPressed here only when getSdkInt() is below 5 and the press is
    // not a repeat. The event still goes on to super.onKeyDown either way.
    int i = SdkVersionHelper.getSdkInt();
    if ((i < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    boolean bool1 = true;
    // The superclass gets first claim on the item. This id is checked only when the superclass
    // returns false, and any other id then returns false.
    boolean bool = super.onOptionsItemSelected(paramMenuItem);
    if (!bool)
    {
      int j = paramMenuItem.getItemId();
      if (j == R.id.tvFinish)
        openMain();
      else
        bool1 = false;
    }
    return bool1;
  }

  public void onSmsEvent(int paramInt1, int paramInt2, Object paramObject)
  {
    // The event is handled later on the main thread, so this returns before the superclass sees
    // it.
    Handler localHandler = this.mainHandler;
    SmsResultRunnable2 localSmsResultRunnable2 = new SmsResultRunnable2(this, paramInt1, paramInt2, paramObject);
    localHandler.post(localSmsResultRunnable2);
  }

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

  /**
   * The extras are read again, so the flags and userInfo follow the new intent.
   */
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    injectExtras();
  }

  /**
   * Bridge that lets the static accessor, and so the posted runnable, reach super.onSmsEvent.
   */
  private void superOnSmsEvent(int paramInt1, int paramInt2, Object paramObject)
  {
    super.onSmsEvent(paramInt1, paramInt2, paramObject);
  }
}
