/*
 * Screen for setting, checking or cancelling a gesture password. isSettingUp and isCancelPwd
 * choose the mode: initView sets the title and texts to match, and GestureCompleteListener acts on
 * each drawn gesture. Saving or clearing goes to the server through updatePassword.
 * GestureLockHandler then stores or removes the local copy on success and finishes with RESULT_OK.
 * A forgotten password goes through UserRegisterActivity_ with request code 2, and its OK result
 * switches this screen into setup mode.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.UserPrefs;
import com.velnotra.util.CommonUtil;
import com.velnotra.view.GesturePassWordView;

public class GestureLockActivity
  extends BaseActivity
{

  GesturePassWordView gestureView;

  TextView statusText;

  TextView subtitleText;

  TextView skipText;

  TextView forgetText;

  /**
   * True means two matching drawings set a new password. False means one drawing is checked
   * against the stored one.
   */
  boolean isSettingUp;

  /**
   * Only matters in check mode, where a correct drawing clears the password instead of opening the
   * history screen. GestureLockHandler also reads it to choose between removing and storing.
   */
  boolean isCancelPwd;

  UserPrefs userInfo;

  ServiceApi api;

  /**
   * firstPassword holds the first drawing during setup, and secondPassword holds the confirming
   * one. secondPassword is what gets sent and later stored.
   */
  String firstPassword;
  String secondPassword;

  @SuppressLint({ "HandlerLeak" })
  Handler handler = new GestureLockHandler(this);

  /**
   * clear sends an empty string in place of secondPassword. The handler decides between removing
   * and storing by isCancelPwd, not by this argument.
   */
  void updatePassword(boolean clear)
  {
    showLoadingDialog(clear ? "清除密码..." : "保存密码...");
    CommonUtil.logInfo("Test", "updateGesturePwd called");
    this.api.updateGesturePwd(clear ? "" : this.secondPassword, this.handler);
  }

  void onButtonClick(View view)
  {
    switch (view.getId())
    {
    case R.id.bsbRedraw:
      this.gestureView.reset();
      break;
    case R.id.tvForgetPwd:
      // Request code 2 matches the onActivityResult branch that switches the screen into setup
      // mode.
      UserRegisterActivity_.newIntentBuilder(this).pageType(3).justBindForGesture(true).startForResult(2);
      break;
    case R.id.tvResetPwd:
      this.gestureView.reset();
      // Clearing both drawings makes the next gesture count as the first one again.
      this.secondPassword = null;
      this.firstPassword = null;
      this.statusText.setText(getString(R.string.set_gesture_pwd_tip));
      this.statusText.setTextColor(getResources().getColor(R.color.gray_dark));
    }
  }

  void initView()
  {
    if (this.isSettingUp)
    {
      setTitle("设置手势密码");
      this.statusText.setText(getString(R.string.set_gesture_pwd_tip));
      this.subtitleText.setVisibility(View.VISIBLE);
      this.subtitleText.setText(getString(R.string.set_gesture_pwd_tip1));
      this.forgetText.setVisibility(View.VISIBLE);
      this.skipText.setVisibility(View.GONE);
    }
    else
    {
      setTitle("校验手势密码");
      if (this.isCancelPwd)
        this.statusText.setText(getString(R.string.check_gesture_pwd_tip11));
      else
        this.statusText.setText(getString(R.string.check_gesture_pwd_tip));
      this.skipText.setVisibility(View.VISIBLE);
      this.forgetText.setVisibility(View.GONE);
    }
    this.gestureView.setOnCompleteListener(new GestureCompleteListener(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // An OK result for request 1 sends the current secondPassword.
    if ((requestCode == 1) && (resultCode == Activity.RESULT_OK))
    {
      updatePassword(false);
    }
    else if ((requestCode == 2) && (resultCode == Activity.RESULT_OK))
    {
      setTitle("重置手势密码");
      this.statusText.setText(getString(R.string.set_gesture_pwd_tip));
      this.subtitleText.setVisibility(View.VISIBLE);
      this.subtitleText.setText(getString(R.string.set_gesture_pwd_tip1));
      this.skipText.setVisibility(View.GONE);
      // isCancelPwd is cleared so that GestureLockHandler stores the new password instead of
      // removing it after the save.
      this.isSettingUp = true;
      this.isCancelPwd = false;
    }
  }

}
