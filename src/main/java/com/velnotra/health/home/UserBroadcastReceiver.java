/*
 * Local broadcast receiver for UserFragment that acts on three action strings. Auto-login starts a
 * login with the username and password extras, the friend action refreshes the report, and the
 * gesture-check action opens gesture verification or the medical history screen. The checks are
 * separate ifs, but an intent carries one action, so at most one branch runs.
 */
package com.velnotra.health.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnotra.health.GesturePasswordActivity_;
import com.velnotra.health.UserMedicalHistoryActivity_;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.StringUtils;

/**
 * 自定义内部类，于注册广播接收者，处理广播后的判断逻辑
 */
class UserBroadcastReceiver extends BroadcastReceiver {

    final UserFragment fragment;

    UserBroadcastReceiver(final UserFragment uf) {
        super();
        fragment = uf;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras come back as null and are passed to autoLogin as they are.
        if (intent != null && "com.velnotra.healthcenter.BROADCAST_AUTO_LOGIN".equals(intent.getAction())) {
            fragment.autoLogin(intent.getStringExtra("username"),
                    intent.getStringExtra("password"));

        }
        if (intent != null && "com.velnotra.health.BROADCAST_FRIEND_ACTION".equals(intent.getAction())) {
            fragment.activity.refreshReport();
        }
        if(intent!=null&& "com.velnotra.health.BROADCAST_CHECK_GESTURE_ACTION".equals(intent.getAction())){
            CommonUtil.logInfo("Test","onReceive called ,BROADCAST_CHECK_GESTURE_ACTION");
            // This is the same choice as the gesture row in UserFragment.handleClick, but without
            // the logged-in check.
            if (StringUtils.isNotEmpty(fragment.userData.gesturePassword().get())) {
                CommonUtil.logInfo("Test","gesturePassword not null");
                GesturePasswordActivity_.intentFor(fragment.activity).setSetPwd(false).start();
            } else {
                CommonUtil.logInfo("Test","gesturePassword null");
                UserMedicalHistoryActivity_.intent(fragment.activity).start();
            }
        }
    }

}
