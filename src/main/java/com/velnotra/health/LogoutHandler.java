/*
 * Runs on SettingsActivity's handler and acts on two messages. One is the logout reply, which
 * clears the stored user on success. The other is message 1, which SettingsActivity.onError posts
 * after a WeChat share fails and which shows the WeChat-not-installed toast.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.data.entity.UserInfo;

class LogoutHandler extends Handler {

    final SettingsActivity owner;

    LogoutHandler(SettingsActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.data_logout:
                // The loading dialog opened by LogoutSheetListener is closed before the reply is
                // checked, whatever the outcome.
                owner.dismissLoadingDialog();
                Result reply = (Result) msg.obj;
                // Only status 200 counts as success; any other status passes the whole reply to
                // handleError.
                if (reply.getStatus() == 200) {
                    owner.showToast("退出成功");
                    UserInfo.clearUserInfo(true);
                    // The call names MainActivity_ as the one screen class kept open.
                    owner.healthApp.finishActivitiesExceptClass(MainActivity_.class);
                } else {
                    owner.handleError(reply);
                }
                break;
            case 1:
                owner.showToast("您尚未安装微信，请安装之后再使用此功能！");
                break;
            default:
                break;
        }

    }
}
