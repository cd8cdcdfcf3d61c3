/*
 * Turns messages from the third-party sign-in flow and from the login API into work on the owning
 * ThirdPartyLoginActivity, which it reads and changes directly. A third-party success (what 4)
 * sends the platform profile to the third-party login API with the activity's handler. The reply,
 * and the account-password login reply, arrive here by resource id. When the status is 200, the
 * handler saves the user, stores a login-type preference, may register the push device, and then
 * finishes the activity or opens registration.
 */
package com.velnotra.health;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.util.StringUtils;

import org.apache.http.HttpStatus;

/**
 * 登录结果
 */
class LoginResultHandler extends Handler {
    final ThirdPartyLoginActivity activity;

    LoginResultHandler(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // The cast runs for every message, so a non-null obj that is not a Result throws
        // ClassCastException, even for cases 2 to 4, which never read it.
        Result result = (Result) msg.obj;
        // Every message first closes the loading dialog; case 4 then opens a new one, and any
        // unmatched what value stops here.
        activity.dismissLoadingDialog();

        switch (msg.what) {
            case 2:
                // 取消登录窗口
                activity.showToast("授权操作已取消！");
                break;
            case 3:
                // 三方登录没有安装
                activity.showToast("您尚未安装" + activity.accountName + "，请安装之后再使用此功能");
                break;
            case 4:
                // 三方登录成功 拿到token 调接口
                activity.showLoadingDialog("正在申请授权登录...");
                activity.platformDb = activity.platform.getDb();
                if (activity.platform != null && activity.platformType != 0) {
                    if (activity.platformDb.isValid()) {
                        // The gender "m" is sent as "1", and any other value, null included, as
                        // "2". Passing activity.handler lets the reply come back as a message.
                        activity.apiService.loginThirdParty(
                                activity.platformDb.getUserId(),
                                activity.platformDb.getUserName(),
                                "m".equals(activity.platformDb.getUserGender()) ? String.valueOf(1) : String
                                        .valueOf(2), activity.platformDb.getUserIcon(), activity.platformType, activity.handler);
                    }
                }
                break;
            // 第三方登录获取的userToken
            case R.id.data_login_thirdPart:
                if (result.getStatus() == HttpStatus.SC_OK) {
                    activity.showToast("授权登录成功！");
                    UserInfo info = UserInfo.buildUserInfo(result.getData());
                    if (info != null) {
                        info.saveUserInfo();
                        // The platform type is saved first, so when a mobile number is stored the
                        // call with 0 is the last one written.
                        info.saveIntPref(activity.platformType);
                        info.saveOpenId(activity.platform.getDb().getUserId());
                        if (StringUtils.isNotBlank(activity.appContext.userMobile().get())) {
                            info.saveIntPref(0);
                        }
                        if (!StringUtils.isAnyBlank(activity.appContext.bpUserId().get(), activity.appContext.bpChannelId()
                                .get())) {
                            activity.apiService.pushDevice(activity.handler);
                        }
                        // A first login keeps the activity open and opens registration with
                        // pageType 1 and the saved info; any other login returns RESULT_OK to the
                        // caller.
                        activity.busy = info.firstLogin();
                        if (activity.busy) {
                            UserRegisterActivity_.newIntentBuilder(activity.context).pageType(1).userInfo(info).thirdPartFirstLogin(true).start();
                        } else {
                            activity.setResult(Activity.RESULT_OK, activity.getIntent());
                            activity.finish();
                        }
                    } else {
                        activity.dismissLoadingDialog();
                        activity.showToast("获取信息失败！");
                    }
                } else {
                    activity.dismissLoadingDialog();
                    activity.handleError(result);
                }
                break;
            case R.id.data_login:
                if (result.getStatus() == HttpStatus.SC_OK) {
                    activity.showToast("登录成功！");
                    UserInfo info = UserInfo.buildUserInfo(result.getData());
                    if (info != null) {
                        // The password is encrypted before saveUserInfo, so the saved record holds
                        // the encrypted form.
                        info.setPassword(StringUtils.encryptPassword(activity.password));
                        info.saveUserInfo();
                        // Password login always stores 0 here, while third-party login stores the
                        // platform type.
                        info.saveIntPref(0);
                        if (!StringUtils.isAnyBlank(activity.appContext.bpUserId().get(), activity.appContext.bpChannelId()
                                .get())) {
                            activity.apiService.pushDevice(activity.handler);
                        }
                        // The activity's own intent is returned as the result data.
                        activity.setResult(Activity.RESULT_OK, activity.getIntent());
                        activity.finish();
                    } else {
                        activity.showToast("获取信息失败！");
                    }
                } else {
                    activity.handleError(result);
                }
                break;
        }
    }
}
