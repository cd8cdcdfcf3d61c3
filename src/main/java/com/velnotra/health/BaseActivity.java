/*
 * Shared base for the app's screens. It provides login gating, request-coded dialogs, empty-state
 * placeholders, toasts, one reusable loading dialog and keyboard helpers. startIfLoggedIn and
 * requireLogin open login for result under code 101. onActivityResult then starts the intent saved
 * in pendingIntent once that result is OK. showConfirmDialog tags each dialog with a request code,
 * and the three dialog callbacks route on it: they relaunch login, broadcast a delete, or clear
 * pendingIntent and close all registered activities. healthApp is set in onCreate and read by the
 * login, error and user helpers, so those rely on onCreate having run first.
 */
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
import android.content.Context;

/**
 * Base for the app's screens. It registers with HealthApplication from onCreate to onDestroy,
 * locks portrait, reports pause and resume to MobclickAgent, and keeps one intent that waits for
 * login. The dialog button callbacks branch on request codes.
 */
public class BaseActivity extends FragmentActivity
  implements eu.inmite.android.lib.dialogs.ISimpleDialogListener
{
  /**
   * Null when the window has no action bar; onCreate configures it only when it is present.
   */
  protected ActionBar actionBar;
  /**
   * When false, onOptionsItemSelected returns false for the item id it checks instead of calling
   * onBackPressed.
   */
  protected boolean backOnHomeEnabled = true;
  protected HealthApplication healthApp;
  /**
   * Created by the first showLoadingDialog call and reused after that, so dismissLoadingDialog has
   * nothing to dismiss until then.
   */
  private LoadingDialog loadingDialog;
  /**
   * Holds the one screen waiting for login. startIfLoggedIn sets it when the user is logged out. A
   * successful 101 result starts it and clears it, and any negative dialog button clears it. A
   * second startIfLoggedIn before login finishes replaces the first intent.
   */
  private Intent pendingIntent;

  /**
   * Inflates the bottom layout and sends clicks on both of its text items to the same listener, so
   * listener must tell them apart by view. The popup is focusable (last constructor argument), and
   * the whole activity window is dimmed to alpha 0.4 while it shows. PopupDismissListener receives
   * this activity, and PopupTouchListener the popup view and window.
   */
  public PopupWindow showPopupWindow(LinearLayout parent, View.OnClickListener listener)
  {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    View popupView = getLayoutInflater().inflate(R.layout.view_bottom_pop, null, false);
    TextView wechatText = (TextView)popupView.findViewById(R.id.tvWechat);
    TextView smsText = (TextView)popupView.findViewById(R.id.tvSms);
    wechatText.setOnClickListener(listener);
    smsText.setOnClickListener(listener);
    PopupWindow popupWindow = new PopupWindow(popupView, -1, -2, true);
    popupWindow.showAtLocation(parent, 81, 0, 0);
    ColorDrawable background = new ColorDrawable(0);
    popupWindow.setBackgroundDrawable(background);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.alpha = 0.4F;
    getWindow().setAttributes(layoutParams);
    popupWindow.setAnimationStyle(R.style.AnimBottom);
    popupView.setOnTouchListener(new PopupTouchListener(this, popupView, popupWindow));
    popupWindow.setOnDismissListener(new PopupDismissListener(this));
    return popupWindow;
  }

  /**
   * Codes 101 and 102 both reopen login, each under its own code, so only a 101 result reaches the
   * pendingIntent branch of onActivityResult. Code 104 only sends a local broadcast for receivers
   * to act on. Any other code does nothing.
   */
  public void onPositiveButtonClicked(int requestCode)
  {
    if (requestCode == 101)
    {
      LoginActivity_.intentBuilder(this).startForResult(101);
      return;
    }
    if (requestCode == 102)
    {
      LoginActivity_.intentBuilder(this).startForResult(102);
      return;
    }
    if (requestCode == 104)
    {
      Intent broadcast = new Intent("com.velnotra.healthcenter.BROADCAST_DELETE");
      LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }
  }

  /**
   * Any negative button drops the intent waiting for login. Code 102, the dialog handleError shows
   * for status -16, also calls finishAllActivities on healthApp.
   */
  public void onNegativeButtonClicked(int requestCode)
  {
    this.pendingIntent = null;
    if (requestCode == 102)
      this.healthApp.finishAllActivities();
  }

  public void onNeutralButtonClicked(int requestCode)
  {
  }

  /**
   * Builds the not-logged-in placeholder, with its login button wired to
   * LoginRedirectClickListener. setLoginView inserts it next to a list.
   */
  public View createEmptyView()
  {
    View emptyView = getLayoutInflater().inflate(R.layout.view_no_login, null);
    View loginButton = emptyView.findViewById(R.id.btnLogin);
    LoginRedirectClickListener loginListener = new LoginRedirectClickListener(this);
    loginButton.setOnClickListener(loginListener);
    return emptyView;
  }

  @Override
  public View findViewById(int id)
  {
    return super.findViewById(id);
  }

  /**
   * Does nothing while the dialog has never been created, so it may be called before any
   * showLoadingDialog.
   */
  public void dismissLoadingDialog()
  {
    LoadingDialog dialog = this.loadingDialog;
    if (dialog != null)
      this.loadingDialog.dismiss();
  }

  /**
   * handleError reaches the stored login flag through this same app component.
   */
  public UserPrefs getUserManager()
  {
    return this.healthApp.getAppComponent();
  }

  /**
   * result must not be null and is changed in place. An empty message first gets the default
   * text. Status -10000 then always replaces it, and status -16 marks the user logged out and
   * shows a dialog with request code 102. A toast follows whenever a message remains.
   */
  public void handleError(Result result)
  {
    if (StringUtils.isEmpty(result.getMsg()))
      result.setMsg("产品火热计算分析中，请稍等!");
    int i = result.getStatus();
    if (i == -10000)
    {
      result.setMsg("网络异常，内容加载失败！");
    }
    else
    {
      int j = result.getStatus();
      if (j == -16)
      {
        // The stored login flag is cleared before the dialog opens. The dialog's code 102 then
        // leads its positive button back to login and its negative button to closing every
        // activity.
        this.healthApp.getAppComponent().userLogined().put(false);
        showConfirmDialog("异地登录", "您的账号在异地登录，请重新登录！", "重新登录", "退出应用", 102);
      }
    }
    String message = result.getMsg();
    boolean hasMessage = StringUtils.isNotEmpty(message);
    if (hasMessage)
    {
      String text = result.getMsg();
      showLongToast(text);
    }
  }

  public boolean isLoggedIn()
  {
    return this.healthApp.isLoggedIn();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is RESULT_OK. pendingIntent is cleared once started, so a later login does not start it
    // again.
    if ((requestCode == 101) && (resultCode == RESULT_OK))
    {
      Intent pending = this.pendingIntent;
      if (pending != null)
      {
        Intent intent = this.pendingIntent;
        this.pendingIntent = null;
        startActivity(intent);
      }
      return;
    }
    // Code 114 comes from requireGestureCheck. An OK result is not handled here but passed on as a
    // local broadcast.
    if ((requestCode == 114) && (resultCode == RESULT_OK))
    {
      CommonUtil.logInfo("Test", "onActivityResult REQUEST_CHECK_GESTURE");
      Intent broadcast = new Intent("com.velnotra.health.BROADCAST_CHECK_GESTURE_ACTION");
      LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }
  }

  /**
   * healthApp is filled only while still null, so a value already set is kept. The registration
   * made here is undone in onDestroy.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (this.healthApp == null)
    {
      HealthApplication app = (HealthApplication)getApplication();
      this.healthApp = app;
    }
    this.healthApp.addActivity(this);
    ActionBar activityBar = getActionBar();
    this.actionBar = activityBar;
    ActionBar bar = this.actionBar;
    if (bar != null)
    {
      bar.setDisplayHomeAsUpEnabled(true);
      ActionBar sameBar = this.actionBar;
      sameBar.setDisplayShowHomeEnabled(false);
    }
    // This runs on every onCreate, so each subclass inherits the portrait lock as long as it calls
    // super.onCreate.
    setRequestedOrientation(1);
  }

  protected void onDestroy()
  {
    super.onDestroy();
    this.healthApp.removeActivity(this);
  }

  /**
   * Returns true only for the checked item id while backOnHomeEnabled is set. Every other
   * selection returns false and is left to the caller.
   */
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int i = item.getItemId();
    boolean handled;
    if ((i == 16908332) && (this.backOnHomeEnabled))
    {
      onBackPressed();
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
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

  /**
   * KeyboardShowRunnable is posted through the view itself and runs 100 ms later.
   */
  public void postViewDelayed(View view, long delay)
  {
    KeyboardShowRunnable showRunnable = new KeyboardShowRunnable(this, view);
    view.postDelayed(showRunnable, 100L);
  }

  public void reloadData(View view)
  {
  }

  /**
   * Returns the login state at call time. When it is false, login opens under code 101 without
   * saving an intent, so after login onActivityResult starts nothing unless startIfLoggedIn left
   * one in pendingIntent.
   */
  public boolean requireLogin()
  {
    boolean loggedIn = isLoggedIn();
    if (!loggedIn)
      LoginActivity_.intentBuilder(this).startForResult(101);
    return loggedIn;
  }

  /**
   * Reuses the login screen under code 114, and onActivityResult turns an OK result into the
   * gesture-check broadcast.
   */
  public void requireGestureCheck()
  {
    LoginActivity_.intentBuilder(this).startForResult(114);
  }

  /**
   * Only an AdapterView or a PullToRefreshListView gets the placeholder, and any other view is
   * left alone. view must already sit in a ViewGroup parent. The placeholder goes in at view's
   * index, which pushes view one slot later. It is then registered as the list's empty view, so
   * the list shows it while it has no items.
   */
  public void setLoginView(View view)
  {
    int i;
    if ((view instanceof AdapterView))
      i = 1;
    else if ((view instanceof PullToRefreshListView))
      i = 2;
    else
      i = 0;
    if (i != 0)
    {
      View emptyView = createEmptyView();
      ViewGroup parent = (ViewGroup)view.getParent();
      int j = parent.indexOfChild(view);
      parent.addView(emptyView, j);
      if (i == 1)
      {
        AdapterView adapterView = (AdapterView)view;
        adapterView.setEmptyView(emptyView);
      }
      else if (i == 2)
      {
        PullToRefreshListView listView = (PullToRefreshListView)view;
        listView.setEmptyView(emptyView);
      }
    }
  }

  /**
   * Empty strings leave out that part of the dialog. requestCode is the request code that
   * onPositiveButtonClicked and onNegativeButtonClicked branch on. The theme is set again on every
   * call.
   */
  public void showConfirmDialog(String title, String message, String positiveText, String negativeText, int requestCode)
  {
    setTheme(R.style.DialogStyleLight);
    eu.inmite.android.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder builder = eu.inmite.android.lib.dialogs.SimpleDialogFragment.createBuilder(this, getSupportFragmentManager());
    if (StringUtils.isNotEmpty(title))
      builder.setTitle(title);
    if (StringUtils.isNotEmpty(message))
      builder.setMessage((CharSequence)message);
    if (StringUtils.isNotEmpty(positiveText))
      builder.setPositiveButtonText(positiveText);
    if (StringUtils.isNotEmpty(negativeText))
      builder.setNegativeButtonText(negativeText);
    // A dialog with at least one button cannot be dismissed by back or an outside touch, so it is
    // closed through a button callback. A dialog with text only stays cancelable.
    if ((StringUtils.isNotEmpty(positiveText)) || (StringUtils.isNotEmpty(negativeText)))
    {
      eu.inmite.android.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder modalBuilder = (eu.inmite.android.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder)builder.setCancelable(false);
      modalBuilder.setCancelableOnTouchOutside(false);
    }
    builder.setRequestCode(requestCode);
    builder.show();
  }

  /**
   * small picks one of two layouts. reloadable gives the button a reload listener, and
   * otherwise hides it (8 is GONE). Each call inserts another view into the parent, so repeated
   * calls stack them.
   */
  public void showEmptyView(View view, String tip, String buttonText, boolean reloadable, boolean small)
  {
    int i;
    if ((view instanceof AdapterView))
      i = 1;
    else if ((view instanceof PullToRefreshListView))
      i = 2;
    else
      i = 0;
    if (i != 0)
    {
      View emptyView;
      if (small)
        emptyView = getLayoutInflater().inflate(R.layout.view_no_data_small, null);
      else
        emptyView = getLayoutInflater().inflate(R.layout.view_no_data, null);
      ViewGroup parent = (ViewGroup)view.getParent();
      int j = parent.indexOfChild(view);
      // Insertion at view's index puts the placeholder before view, the same way setLoginView
      // does. Repeated calls therefore stack the placeholders ahead of the list.
      parent.addView(emptyView, j);
      boolean hasTip = StringUtils.isNotEmpty(tip);
      if (hasTip)
      {
        View tipView = emptyView.findViewById(R.id.tvTip);
        TextView tipText = (TextView)tipView;
        tipText.setText(tip);
      }
      View buttonView = emptyView.findViewById(R.id.btnWarning);
      BootstrapButton button = (BootstrapButton)buttonView;
      boolean hasButtonText = StringUtils.isNotEmpty(buttonText);
      if (hasButtonText)
      {
        String label = buttonText;
        button.setText(label);
      }
      if (reloadable)
      {
        // The listener is given the list view, not the placeholder.
        ReloadClickListener reloadListener = new ReloadClickListener(this, view);
        button.setOnClickListener(reloadListener);
      }
      else
      {
        button.setVisibility(View.GONE);
      }
      if (i == 1)
      {
        AdapterView adapterView = (AdapterView)view;
        adapterView.setEmptyView(emptyView);
      }
      else if (i == 2)
      {
        PullToRefreshListView listView = (PullToRefreshListView)view;
        listView.setEmptyView(emptyView);
      }
    }
  }

  /**
   * A null buttonText keeps the label from the large layout.
   */
  public void showEmptyView(View view, String tip, boolean reloadable)
  {
    showEmptyView(view, tip, null, reloadable, false);
  }

  /**
   * A null or empty message falls back to the default text. The one dialog is reused, so a later
   * call only swaps the text and shows it again. The same instance is returned every time.
   */
  public LoadingDialog showLoadingDialog(String message)
  {
    if (StringUtils.isEmpty(message))
      message = "正在加载数据...";
    if (this.loadingDialog == null)
    {
      LoadingDialog dialog = new LoadingDialog(this, message, true);
      this.loadingDialog = dialog;
    }
    else
    {
      this.loadingDialog.setMessage(message);
    }
    this.loadingDialog.show();
    return this.loadingDialog;
  }

  /**
   * Same as showToast, but it passes 5000 instead of 2000 as ToastWindow's duration.
   */
  public void showLongToast(String text)
  {
    ToastWindow toast = ToastWindow.makeText(this, text, 5000);
    toast.show();
  }

  /**
   * Shows the same text that handleError puts in place of the message for status -10000.
   */
  public void showNetworkError()
  {
    showToast("网络异常，内容加载失败！");
  }

  public void showNoDataToast()
  {
    showToast("没有数据！");
  }

  public void showToast(String text)
  {
    ToastWindow toast = ToastWindow.makeText(this, text, 2000);
    toast.show();
  }

  /**
   * Returns whether the intent started now. When logged out, the intent is parked in pendingIntent
   * and login opens under code 101, and an OK result starts the parked intent. Example: while
   * logged out, call with A and then with B before login returns; only B starts after login.
   */
  public boolean startIfLoggedIn(Intent intent)
  {
    boolean loggedIn = isLoggedIn();
    if (loggedIn)
    {
      startActivity(intent);
      return loggedIn;
    }
    this.pendingIntent = intent;
    LoginActivity_.intentBuilder(this).startForResult(101);
    return loggedIn;
  }

  public void showKeyboard(View view)
  {
    InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(view, 1);
  }

  /**
   * Acts only when the input method is active and some view has focus. The focused view's window
   * token names the window the keyboard is hidden from.
   */
  public void hideKeyboard()
  {
    InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputManager.isActive())
    {
      View current = getCurrentFocus();
      if (current != null)
      {
        View focused = getCurrentFocus();
        IBinder token = focused.getWindowToken();
        inputManager.hideSoftInputFromWindow(token, 2);
      }
    }
  }
}
