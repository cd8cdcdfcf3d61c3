package com.velnotra.health;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.SMSSDK;

import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.baidu.mapapi.SDKInitializer;
import com.velnotra.client.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class HealthApplication extends Application {
    public static boolean initialized = false;
    UserPrefs appComponent;
    private List<Activity> activities = new ArrayList<Activity>();

    public void addActivity(Activity activity) {
        // Duplicates are skipped, so each sweep finishes an activity at most once.
        if (!activities.contains(activity))
            activities.add(activity);
    }

    public void finishActivitiesExceptClass(Class<? extends Activity> clazz) {
        for (Activity activity : activities) {
            // Exact class match only: subclasses of clazz are finished too.
            if (activity.getClass() != clazz)
                activity.finish();
        }
    }

    public boolean isLoggedIn() {
        return this.getAppComponent().isUserLogined().d();
    }

    public UserPrefs getAppComponent() {
        // Created on first use and then reused for the life of the application.
        if (appComponent == null)
            appComponent = new UserPrefs(this);
        return appComponent;
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public List<Activity> getActivities() {
        // Returns the live list, not a copy, so callers' changes reach this registry.
        return activities;
    }

    public void finishActivitiesExceptInstance(Activity activity) {
        for (Activity temp : activities) {
            if (temp != activity) {
                temp.finish();
            }
        }
    }

    public void finishAllActivities() {
        // Finished activities stay listed until removeActivity is called for them.
        for (Activity temp : activities)
            temp.finish();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The value 50 * 1024 * 1024 works out to 52,428,800.
        com.b.a.b.h config = new com.b.a.b.j(this.getApplicationContext())
                .a(3)
                .a()
                .a(new com.b.a.a.a.b.c())
                .b(50 * 1024 * 1024)
                .a(com.b.a.b.a.h.LIFO)
                .a(new f_2()
                        .a(2130837848)
                        .b(2130837847)
                        .c(2130837847).a(true).b(true).c(true)
                        .a(Bitmap.Config.RGB_565).a()).b();
        g_2.a().a(config);

        SDKInitializer.initialize(this);
        ShareSDK.initSDK(this);

        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
    }
}
