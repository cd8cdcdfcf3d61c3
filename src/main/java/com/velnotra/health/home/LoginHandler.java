/*
 * Main-thread Handler that receives login results for UserFragment. It closes the loading dialog,
 * and for a data_login message with status 200 it builds and saves the user info, refreshes the
 * report and, when both push ids are stored, registers the device for push with this same handler.
 * Any other status goes to the activity's error handling.
 */
package com.velnotra.health.home;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;

/**
 * 自定义内部类，负责登录服务调用的内部逻辑
 */
class LoginHandler extends Handler {

    final UserFragment fragment;

    LoginHandler(final UserFragment uf) {
        super();
        fragment = uf;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissal comes first for every message, before what is checked, so the dialog closes
        // even for ids with no case.
        fragment.activity.dismissLoadingDialog();
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case R.id.data_login:
                if (result.getStatus() == 200) {
                    fragment.activity.showToast("登录成功！");
                    fragment.userManager = UserInfo.buildUserInfo(result.getData());
                    if (fragment.userManager != null) {
                        fragment.userManager.saveUserInfo();
                        fragment.activity.refreshReport();
                        // The push call gets loginHandler as its callback; messages whose what is
                        // not data_login only dismiss the dialog here.
                        if (StringUtils.isAllNotEmpty(new String[]{fragment.userData.bpUserId().get(), fragment.userData.bpChannelId().get()})) {
                            fragment.loginService.pushDevice(fragment.loginHandler);
                        }
                    } else {
                        fragment.activity.showToast("信息加载失败！");
                    }
                } else
                    fragment.activity.handleError(result);
                break;
        }
    }

}
