package com.velnotra.health;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.velnotra.client.UserPrefs;
import com.velnotra.client.model.Result;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.view.LoadingDialog;
import com.velnotra.view.ToastWindow;

/**
 * Base for the app's screens. It registers with HealthApplication from onCreate to onDestroy,
 * locks portrait, reports pause and resume to MobclickAgent, and keeps one intent that waits for
 * login. The dialog button callbacks branch on request codes.
 */
public class BaseActivity extends FragmentActivity
  implements eu.inmite.android.lib.dialogs.ISimpleDialogListener
{
  protected ActionBar actionBar;
  protected boolean backOnHomeEnabled = true;
  protected HealthApplication healthApp;
  private LoadingDialog loadingDialog;
  private Intent pendingIntent;

  /**
   * Shows a popup at the bottom of the given layout and dims this window to 40% alpha. Nothing in
   * this method undoes the dim. Both text views share one click listener, which must tell them
   * apart by view.
   */
  public PopupWindow showPopupWindow(LinearLayout paramLinearLayout, View.OnClickListener paramOnClickListener)
  {
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    View localView1 = getLayoutInflater().inflate(R.layout.view_bottom_pop, null, false);
    TextView localTextView1 = (TextView)localView1.findViewById(R.id.tvWechat);
    TextView localTextView2 = (TextView)localView1.findViewById(R.id.tvSms);
    localTextView1.setOnClickListener(paramOnClickListener);
    localTextView2.setOnClickListener(paramOnClickListener);
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. true makes the popup focusable.
    PopupWindow localPopupWindow = new PopupWindow(localView1, -1, -2, true);
    // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL.
    localPopupWindow.showAtLocation(paramLinearLayout, 81, 0, 0);
    ColorDrawable localColorDrawable = new ColorDrawable(0);
    localPopupWindow.setBackgroundDrawable(localColorDrawable);
    WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
    localLayoutParams.alpha = 0.4F;
    getWindow().setAttributes(localLayoutParams);
    localPopupWindow.setAnimationStyle(R.style.AnimBottom);
    localView1.setOnTouchListener(new PopupTouchListener(this, localView1, localPopupWindow));
    localPopupWindow.setOnDismissListener(new PopupDismissListener(this));
    return localPopupWindow;
  }

  /**
   * 101 and 102 open login for a result, and 104 sends a local delete broadcast. Any other code
   * does nothing.
   */
  public void onPositiveButtonClicked(int paramInt)
  {
    if (paramInt == 101)
    {
      LoginActivity_.intentBuilder(this).startForResult(101);
      return;
    }
    if (paramInt == 102)
    {
      LoginActivity_.intentBuilder(this).startForResult(102);
      return;
    }
    if (paramInt == 104)
    {
      Intent localIntent = new Intent("com.velnotra.healthcenter.BROADCAST_DELETE");
      LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }
  }

  /**
   * pendingIntent is cleared for every code. 102, which handleError uses for the remote-login
   * dialog, also finishes every tracked activity.
   */
  public void onNegativeButtonClicked(int paramInt)
  {
    this.pendingIntent = null;
    if (paramInt == 102)
      this.healthApp.finishAllActivities();
  }

  public void onNeutralButtonClicked(int paramInt)
  {
  }

  /**
   * Placeholder whose button sends the user to login. setLoginView inserts it into the list's
   * parent.
   */
  public View createEmptyView()
  {
    View localView1 = getLayoutInflater().inflate(R.layout.view_no_login, null);
    View localView2 = localView1.findViewById(R.id.btnLogin);
    LoginRedirectClickListener localLoginRedirectClickListener = new LoginRedirectClickListener(this);
    localView2.setOnClickListener(localLoginRedirectClickListener);
    return localView1;
  }

  @Override
  public View findViewById(int paramInt)
  {
    return super.findViewById(paramInt);
  }

  public void dismissLoadingDialog()
  {
    // Does nothing if no loading dialog was ever shown.
    LoadingDialog localLoadingDialog = this.loadingDialog;
    if (localLoadingDialog != null)
      this.loadingDialog.dismiss();
  }

  public UserPrefs getUserManager()
  {
    return this.healthApp.getAppComponent();
  }

  /**
   * paramResult must not be null and is changed in place. An empty message first gets the default
   * text. Status -10000 then always replaces it, and status -16 marks the user logged out and
   * shows a dialog with request code 102. A toast follows whenever a message remains.
   */
  public void handleError(Result paramResult)
  {
    if (StringUtils.isEmpty(paramResult.getMsg()))
      paramResult.setMsg("产品火热计算分析中，请稍等!");
    int i = paramResult.getStatus();
    if (i == -10000)
    {
      paramResult.setMsg("网络异常，内容加载失败！");
    }
    else
    {
      int j = paramResult.getStatus();
      if (j == -16)
      {
        this.healthApp.getAppComponent().userLogined().put(false);
        showConfirmDialog("异地登录", "您的账号在异地登录，请重新登录！", "重新登录", "退出应用", 102);
      }
    }
    String str = paramResult.getMsg();
    boolean bool = StringUtils.isNotEmpty(str);
    if (bool)
    {
      String str2 = paramResult.getMsg();
      showLongToast(str2);
    }
  }

  public boolean isLoggedIn()
  {
    return this.healthApp.isLoggedIn();
  }

  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // -1 is RESULT_OK. pendingIntent is cleared once started, so a later login does not start it
    // again.
    if ((paramInt1 == 101) && (paramInt2 == -1))
    {
      Intent localIntent = this.pendingIntent;
      if (localIntent != null)
      {
        Intent localIntent2 = this.pendingIntent;
        this.pendingIntent = null;
        startActivity(localIntent2);
      }
      return;
    }
    // 114 is the code requireGestureCheck uses. A successful check is announced by local
    // broadcast.
    if ((paramInt1 == 114) && (paramInt2 == -1))
    {
      CommonUtil.logInfo("Test", "onActivityResult REQUEST_CHECK_GESTURE");
      Intent localIntent1 = new Intent("com.velnotra.health.BROADCAST_CHECK_GESTURE_ACTION");
      LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent1);
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // healthApp is read from getApplication only if unset, so a subclass may assign it earlier.
    if (this.healthApp == null)
    {
      HealthApplication localHealthApplication = (HealthApplication)getApplication();
      this.healthApp = localHealthApplication;
    }
    this.healthApp.addActivity(this);
    ActionBar localActionBar = getActionBar();
    this.actionBar = localActionBar;
    ActionBar localActionBar1 = this.actionBar;
    if (localActionBar1 != null)
    {
      localActionBar1.setDisplayHomeAsUpEnabled(true);
      ActionBar localActionBar2 = this.actionBar;
      localActionBar2.setDisplayShowHomeEnabled(false);
    }
    // 1 is SCREEN_ORIENTATION_PORTRAIT.
    setRequestedOrientation(1);
  }

  protected void onDestroy()
  {
    super.onDestroy();
    this.healthApp.removeActivity(this);
  }

  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    int i = paramMenuItem.getItemId();
    boolean bool;
    // 16908332 is android.R.id.home. Up acts as Back only while backOnHomeEnabled is true.
    // Subclasses try this first and handle their own ids when it returns false.
    if ((i == 16908332) && (this.backOnHomeEnabled))
    {
      onBackPressed();
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void postViewDelayed(View paramView, long paramLong)
  {
    KeyboardShowRunnable localKeyboardShowRunnable = new KeyboardShowRunnable(this, paramView);
    // Posts KeyboardShowRunnable on the view with a fixed 100 ms delay.
    paramView.postDelayed(localKeyboardShowRunnable, 100L);
  }

  public void reloadData(View paramView)
  {
  }

  /**
   * Returns the login state at call time. When false, login starts with code 101, and the result
   * comes back through onActivityResult.
   */
  public boolean requireLogin()
  {
    boolean bool = isLoggedIn();
    if (!bool)
      LoginActivity_.intentBuilder(this).startForResult(101);
    return bool;
  }

  public void requireGestureCheck()
  {
    LoginActivity_.intentBuilder(this).startForResult(114);
  }

  /**
   * Only AdapterView and PullToRefreshListView get an empty view, and other views are left alone.
   * The placeholder goes into the parent at the list's own index, which moves the list one slot
   * later. The parent must be a ViewGroup.
   */
  public void setLoginView(View paramView)
  {
    int i;
    if ((paramView instanceof AdapterView))
      i = 1;
    else if ((paramView instanceof PullToRefreshListView))
      i = 2;
    else
      i = 0;
    if (i != 0)
    {
      View localView = createEmptyView();
      ViewGroup localViewGroup = (ViewGroup)paramView.getParent();
      int j = localViewGroup.indexOfChild(paramView);
      localViewGroup.addView(localView, j);
      if (i == 1)
      {
        AdapterView localAdapterView = (AdapterView)paramView;
        localAdapterView.setEmptyView(localView);
      }
      else if (i == 2)
      {
        PullToRefreshListView localPullToRefreshListView = (PullToRefreshListView)paramView;
        localPullToRefreshListView.setEmptyView(localView);
      }
    }
  }

  /**
   * Empty strings leave out that part of the dialog. paramInt is the request code that
   * onPositiveButtonClicked and onNegativeButtonClicked branch on. The theme is set again on every
   * call.
   */
  public void showConfirmDialog(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt)
  {
    setTheme(R.style.DialogStyleLight);
    eu.inmite.android.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder localBuilder = eu.inmite.android.lib.dialogs.SimpleDialogFragment.createBuilder(this, getSupportFragmentManager());
    if (StringUtils.isNotEmpty(paramString1))
      localBuilder.setTitle(paramString1);
    if (StringUtils.isNotEmpty(paramString2))
      localBuilder.setMessage((CharSequence)paramString2);
    if (StringUtils.isNotEmpty(paramString3))
      localBuilder.setPositiveButtonText(paramString3);
    if (StringUtils.isNotEmpty(paramString4))
      localBuilder.setNegativeButtonText(paramString4);
    if ((StringUtils.isNotEmpty(paramString3)) || (StringUtils.isNotEmpty(paramString4)))
    {
      eu.inmite.android.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder localBuilder1 = (eu.inmite.android.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder)localBuilder.setCancelable(false);
      localBuilder1.setCancelableOnTouchOutside(false);
    }
    localBuilder.setRequestCode(paramInt);
    localBuilder.show();
  }

  /**
   * paramBoolean2 picks one of two layouts. paramBoolean1 gives the button a reload listener, and
   * otherwise hides it (8 is GONE). Each call inserts another view into the parent, so repeated
   * calls stack them.
   */
  public void showEmptyView(View paramView, String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2)
  {
    int i;
    if ((paramView instanceof AdapterView))
      i = 1;
    else if ((paramView instanceof PullToRefreshListView))
      i = 2;
    else
      i = 0;
    if (i != 0)
    {
      View localView1;
      if (paramBoolean2)
        localView1 = getLayoutInflater().inflate(R.layout.view_no_data_small, null);
      else
        localView1 = getLayoutInflater().inflate(R.layout.view_no_data, null);
      ViewGroup localViewGroup1 = (ViewGroup)paramView.getParent();
      int j = localViewGroup1.indexOfChild(paramView);
      localViewGroup1.addView(localView1, j);
      boolean bool1 = StringUtils.isNotEmpty(paramString1);
      if (bool1)
      {
        View localView4 = localView1.findViewById(R.id.tvTip);
        TextView localTextView1 = (TextView)localView4;
        localTextView1.setText(paramString1);
      }
      View localView5 = localView1.findViewById(R.id.btnWarning);
      BootstrapButton localBootstrapButton1 = (BootstrapButton)localView5;
      boolean bool2 = StringUtils.isNotEmpty(paramString2);
      if (bool2)
      {
        String str1 = paramString2;
        localBootstrapButton1.setText(str1);
      }
      if (paramBoolean1)
      {
        ReloadClickListener localReloadClickListener = new ReloadClickListener(this, paramView);
        localBootstrapButton1.setOnClickListener(localReloadClickListener);
      }
      else
      {
        localBootstrapButton1.setVisibility(8);
      }
      if (i == 1)
      {
        AdapterView localAdapterView = (AdapterView)paramView;
        localAdapterView.setEmptyView(localView1);
      }
      else if (i == 2)
      {
        PullToRefreshListView localPullToRefreshListView = (PullToRefreshListView)paramView;
        localPullToRefreshListView.setEmptyView(localView1);
      }
    }
  }

  public void showEmptyView(View paramView, String paramString, boolean paramBoolean)
  {
    showEmptyView(paramView, paramString, null, paramBoolean, false);
  }

  /**
   * One dialog per activity is reused, and later calls only replace its message. A null or empty
   * message falls back to the default loading text.
   */
  public LoadingDialog showLoadingDialog(String paramString)
  {
    if (StringUtils.isEmpty(paramString))
      paramString = "正在加载数据...";
    if (this.loadingDialog == null)
    {
      LoadingDialog localLoadingDialog1 = new LoadingDialog(this, paramString, true);
      this.loadingDialog = localLoadingDialog1;
    }
    else
    {
      this.loadingDialog.setMessage(paramString);
    }
    this.loadingDialog.show();
    return this.loadingDialog;
  }

  public void showLongToast(String paramString)
  {
    // 5000 ms. showToast uses 2000 ms.
    ToastWindow localToastWindow = ToastWindow.makeText(this, paramString, 5000);
    localToastWindow.show();
  }

  public void showNetworkError()
  {
    showToast("网络异常，内容加载失败！");
  }

  public void showNoDataToast()
  {
    showToast("没有数据！");
  }

  public void showToast(String paramString)
  {
    ToastWindow localToastWindow = ToastWindow.makeText(this, paramString, 2000);
    localToastWindow.show();
  }

  /**
   * When logged out, the intent is saved and started by onActivityResult once login returns
   * RESULT_OK for code 101. The return value is the login state at call time, not whether anything
   * started.
   */
  public boolean startIfLoggedIn(Intent paramIntent)
  {
    boolean bool = isLoggedIn();
    if (bool)
    {
      startActivity(paramIntent);
      return bool;
    }
    this.pendingIntent = paramIntent;
    LoginActivity_.intentBuilder(this).startForResult(101);
    return bool;
  }

  public void showKeyboard(View paramView)
  {
    InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService("input_method");
    // Flag 1 is SHOW_IMPLICIT.
    localInputMethodManager.showSoftInput(paramView, 1);
  }

  /**
   * Does nothing when no view has focus.
   */
  public void hideKeyboard()
  {
    InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService("input_method");
    if (localInputMethodManager.isActive())
    {
      View localView = getCurrentFocus();
      if (localView != null)
      {
        View localView2 = getCurrentFocus();
        IBinder localIBinder = localView2.getWindowToken();
        // Flag 2 is HIDE_NOT_ALWAYS.
        localInputMethodManager.hideSoftInputFromWindow(localIBinder, 2);
      }
    }
  }
}
