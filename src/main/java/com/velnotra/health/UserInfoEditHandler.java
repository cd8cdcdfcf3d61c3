/*
 * Handles the replies to the sign-up and profile update requests from UserInfoEditActivity. A
 * successful sign-up stores the password digest, broadcasts an auto-login with the entered
 * credentials and closes the other screens. A successful update saves the edited values and
 * returns RESULT_OK.
 */
package com.velnotra.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.util.StringUtils;

class UserInfoEditHandler extends Handler {
    final UserInfoEditActivity activity;

    UserInfoEditHandler(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Closes the dialog that submitForm opened, for successful and failed replies alike.
        this.activity.dismissLoadingDialog();

        Result result = (Result) msg.obj;
        switch (msg.what) {
            case R.id.data_register: // 注册
                if (result.getStatus() == 200) {
                    this.activity.showToast("注册成功");
                    // 注册广播登录
                    Intent intent = new Intent(
                            "com.velnotra.healthcenter.BROADCAST_AUTO_LOGIN");
                    // The entered mobile and password travel as the username and password extras;
                    // the password's digest is also kept for the auto-login, whose reply does not
                    // carry it.
                    this.activity.appComponent.userPassword()
                            .put(StringUtils.encryptPassword(this.activity.password));
                    intent.putExtra("username", this.activity.mobile);
                    intent.putExtra("password", this.activity.password);
                    android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                    //旧的activity都关闭
                    this.activity.healthApp.finishActivitiesExceptClass(MainActivity_.class);
                } else
                    this.activity.handleError(result);
                break;

            case R.id.data_editUserInfo: // 更新用户信息
                if (result.getStatus() == 200) {
                    this.activity.showToast("修改成功");
                    // All three values go through one editor and one apply, so they change
                    // together. The two that were not edited are the values loaded in initViews.
                    this.activity.appComponent.edit().userNickname().put(this.activity.nickname).userSex()
                            .put(this.activity.medicalUserId).userAge().put(this.activity.age).apply();
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                } else
                    this.activity.handleError(result);
                break;
        }
    }
}
