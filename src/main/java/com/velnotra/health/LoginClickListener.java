/*
 * Dispatches clicks on the login page by view id: password login, the forgot-password page, Weibo
 * authorisation, and skip, which closes the page.
 */
package com.velnotra.health;

import android.view.View;

import com.velnotra.util.StringUtils;

class LoginClickListener implements View.OnClickListener {
    final ThirdPartyLoginActivity activity;

    LoginClickListener(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                // Both values are trimmed and stored on the activity's fields, so leading or
                // trailing spaces count toward neither check.
                activity.phone = activity.phoneInput.getText().toString()
                        .trim();
                activity.password = activity.passwordInput.getText()
                        .toString().trim();
                // The phone is checked first, so when both inputs are bad only the phone message
                // shows; the password is then checked against length bounds 6 and 18.
                if (!StringUtils.isValidPhone(activity.phone)) {
                    activity.showLongToast("请输入11位的手机号码！");
                } else if (!StringUtils.isLengthBetween(activity.password,
                        6, 18)) {
                    activity.showLongToast("密码不能为空，长度6~18位！");
                } else {
                    activity.showLoadingDialog("正在登录...");
                    // Only the encrypted password is sent, and the reply reaches the activity's
                    // handler.
                    activity.apiService.commonLogin(activity.phone,
                            StringUtils.encryptPassword(activity.password), activity.handler);
                }
                break;

            case R.id.forgetButton:
                UserPasswordForgetActivity_.intent(activity.context)
                        .start();
                break;

            case R.id.text_3rd_weibo:
                activity.onPlatformSelected(v);
                break;

            case R.id.button_skip:
                activity.closeActivity();
                break;
        }
    }
}
