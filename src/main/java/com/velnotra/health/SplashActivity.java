/*
 * Splash screen that waits 1.5 seconds, clears a saved query date and records a device id once. It
 * then either logs a saved phone user in again or opens the main page directly. start must run
 * first, because it sets the context SplashHandler later uses to open the main page.
 */
package com.velnotra.health;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;

import com.velnotra.client.ServiceApi;
import com.velnotra.client.UserPrefs;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.util.StringUtils;

public class SplashActivity extends Activity {

    UserPrefs appContext;
    ServiceApi apiService;

    Context context;

    @SuppressLint("HandlerLeak")
    Handler handler = new SplashHandler(this);

    /**
     * Used when the re-login fails: wipes the stored user info and session, then opens the main
     * page.
     */
    final void enterMainPage() {
        UserInfo.clearUserInfo(true);
        UserInfo.clearSession();
        MainActivity_.intentBuilder(SplashActivity.this).start();
        finish();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void start() {
        context = this;
        waitAndInit();
    }

    void waitAndInit() {
        // Blocks the calling thread for 1500 ms before continuing.
        SystemClock.sleep(1500);
        initAndEnter();
    }

    void initAndEnter() {
        appContext.lastSelectedQueryObjectDate().remove();

        // The device id is written only when none is stored, so later launches keep the first one.
        if (!appContext.deviceId().exists()) {
            TelephonyManager tm = (TelephonyManager) SplashActivity.this.getSystemService(Activity.TELEPHONY_SERVICE);
            appContext.deviceId().put(tm.getDeviceId());
        }

        // A stored phone user logs in again; SplashHandler takes the reply and opens the main page.
        if (appContext.userLogined().get() && StringUtils.isNotEmpty(appContext.userMobile().get())
                && StringUtils.isNotEmpty(appContext.userPassword().get())) {
            apiService.commonLogin(appContext.userMobile().get(), appContext.userPassword().get(), handler);
            return;
        }

        MainActivity_.intentBuilder(SplashActivity.this).start();
        finish();
    }

}
