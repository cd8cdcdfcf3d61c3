/*
 * Takes the server's reply to updatePassword on the handler's thread and dismisses the loading
 * dialog for every message. For data_updateGesturePwd with status 200, it removes the local
 * gesture password when cancelling, and otherwise stores secondPassword. It then sets RESULT_OK
 * and finishes. Any other status goes to handleError and the screen stays open.
 */
package com.velnotra.health;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.util.CommonUtil;

class GestureLockHandler extends Handler
{

  final GestureLockActivity activity;

  GestureLockHandler(GestureLockActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    activity.dismissLoadingDialog();
    Result result = (Result)msg.obj;
    switch (msg.what)
    {
    case R.id.data_updateGesturePwd:
      CommonUtil.logInfo("Test", "data_updateGesturePwd result:" + result.getData());
      if (result.getStatus() == 200)
      {
        if (activity.isCancelPwd)
        {
          activity.userInfo.gesturePassword().remove();
          activity.showToast("成功取消手势密码");
        }
        else
        {
          // Stores the confirmed drawing that was sent. The local copy changes only after the
          // server reports success.
          activity.userInfo.gesturePassword().put(activity.secondPassword);
          activity.gestureView.reset();
          activity.showToast("密码保存成功,请记住密码");
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
      }
      else
      {
        activity.handleError(result);
      }
    }
  }
}
