/*
 * Handles the splash screen's login reply: a parsed user is saved with the stored password and the
 * main page opens. Every failure goes through enterMainPage, which first clears the saved user.
 */
package com.velnotra.health;

import android.os.Handler;
import android.os.Message;

import com.velnotra.client.model.Result;
import com.velnotra.data.entity.UserInfo;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Cast before the switch, so every message must carry a Result.
        Result result = (Result) message.obj;
        switch (message.what) {

            case R.id.data_login: {
                if (result.getStatus() == 200) {
                    UserInfo userInfo = UserInfo.buildUserInfo(result.getData());

                    if (userInfo != null) {
                        // The password comes from preferences, not from the reply, and is set
                        // before the user info is saved.
                        userInfo.setPassword(activity.appContext
                                .userPassword().get());
                        userInfo.saveUserInfo();
                        MainActivity_.intentBuilder(activity.context)
                                .start();
                        activity.finish();
                    } else {
                        activity.enterMainPage();
                    }
                } else {
                    activity.enterMainPage();
                }

                break;
            }
        }
    }

}
