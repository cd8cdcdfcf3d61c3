/*
 * Handles each finished gesture in GestureLockActivity. In setup mode the first drawing is stored
 * and the view is reset for a repeat. The second drawing must equal the first, and then
 * updatePassword(false) sends it to the server. On a mismatch an error is shown, and firstPassword
 * is kept, so the next drawing is compared with it again. In check mode the drawing is compared
 * with the stored gesture. On a match the password is cleared when isCancelPwd is set; otherwise
 * UserMedicalHistoryActivity_ opens and this screen finishes.
 */
package com.velnotra.health;

import com.velnotra.util.CommonUtil;
import com.velnotra.view.OnTextChangeListener;

class GestureCompleteListener
  implements OnTextChangeListener
{

  final GestureLockActivity activity;

  GestureCompleteListener(GestureLockActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(String password)
  {
    CommonUtil.logInfo("Test", "onComplete called");
    if (activity.isSettingUp)
    {
      // A null firstPassword marks the first of the two drawings. The tvResetPwd button clears it
      // to start over.
      if (activity.firstPassword == null)
      {
        activity.firstPassword = password;
        activity.gestureView.reset();
        activity.statusText.setText(activity.getString(R.string.set_gesture_pwd_again_tip));
        activity.statusText.setTextColor(activity.getResources().getColor(R.color.red));
      }
      else
      {
        activity.secondPassword = password;
        if ((activity.firstPassword != null) && (activity.firstPassword.equals(activity.secondPassword)))
        {
          activity.updatePassword(false);
        }
        else
        {
          activity.statusText.setText(activity.getString(R.string.gesture_pwd_check_error));
          activity.statusText.setTextColor(activity.getResources().getColor(R.color.red));
          activity.gestureView.reset();
          activity.gestureView.showError();
        }
      }
    }
    else if (activity.gestureView.checkPassword(password, activity.userInfo.gesturePassword().get()))
    {
      if (activity.isCancelPwd)
      {
        activity.updatePassword(true);
      }
      else
      {
        UserMedicalHistoryActivity_.intent(activity).start();
        activity.finish();
      }
    }
    else
    {
      activity.showToast("密码输入错误,请重新输入");
      activity.gestureView.reset();
      activity.gestureView.showError();
    }
  }
}
