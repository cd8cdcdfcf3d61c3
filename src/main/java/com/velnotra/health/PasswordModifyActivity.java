/*
 * Checks a password change form and sends it to the user service. onSubmitClick requires all three
 * fields to be 6 to 18 characters long, matches the typed old password against the stored one, and
 * requires the new password and its confirmation to be equal. Only then does it show a loading
 * dialog, hide the keyboard and call updatePassword. PasswordModifyHandler receives the reply and
 * reads newPassword back from this activity.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.UserPrefs;
import com.velnotra.util.StringUtils;
import com.velnotra.view.ClearEditText;

public class PasswordModifyActivity extends BaseActivity {

    ClearEditText oldPasswordEdit;

    ClearEditText newPasswordEdit;

    ClearEditText confirmPasswordEdit;

    private String oldPassword;
    /**
     * Kept as a field rather than a local because PasswordModifyHandler reads it after the reply
     * arrives and stores it.
     */
    String newPassword;

    ServiceApi userService;

    UserPrefs sessionStore;


    @SuppressLint ("HandlerLeak")
    private Handler handler = new PasswordModifyHandler(this);

    void initView() {
        setTitle(R.string.title_user_modify);
    }

    void onSubmitClick() {
        oldPassword = oldPasswordEdit.getText().toString();
        newPassword = newPasswordEdit.getText().toString();
        String newPassword1 = confirmPasswordEdit.getText().toString();

        // If any one field fails the length check, only the toast is shown. For example, a
        // 5-character old password stops here even when the other two fields are valid.
        if (!StringUtils.isLengthInRange(oldPassword, 6, 18) || !StringUtils.isLengthInRange
                (newPassword, 6, 18) || !StringUtils.isLengthInRange(newPassword1, 6, 18)) {
            showLongToast("密码输入不能为空，长度6~18位！");
        }
        else {
            // The session store holds the password in its encryptPassword form, so the typed old
            // password goes through the same call before the two are compared.
            if (!StringUtils.isEqual(StringUtils.encryptPassword(oldPassword),
                    sessionStore.userPassword().get())) {
                showLongToast("原始密码输入不正确，请重新输入！");
            }
            else if (!StringUtils.isEqual(newPassword, newPassword1)) {
                showLongToast("两次密码输入不一致，请重新输入！");
            }
            else {
                showLoadingDialog("正在修改密码...");
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput
                        (0, InputMethodManager.HIDE_NOT_ALWAYS);

                userService.updatePassword(sessionStore.userMobile().get(), oldPassword,
                        newPassword, handler);
            }
        }
    }
}
