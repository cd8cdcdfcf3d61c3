/*
 * Sets up the process-wide libraries once at startup and keeps a registry of live activities, so
 * screens can be closed in bulk. addActivity and removeActivity maintain the list that the three
 * finish methods walk. The user preferences object is created on first use and shared by every
 * caller of getAppComponent.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.SMSSDK;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.mapapi.SDKInitializer;
import com.velnotra.client.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class HealthApplication extends Application {
    public static boolean initialized = false;
    UserPrefs appComponent;
    /**
     * Entries stay in the order they were added, and addActivity skips an activity already
     * present, so each one appears once.
     */
    private List<Activity> activities = new ArrayList<Activity>();

    public void addActivity(Activity activity) {
        if (!activities.contains(activity))
            activities.add(activity);
    }

    public void finishActivitiesExceptClass(Class<? extends Activity> clazz) {
        // Finishing an activity does not take it out of this list; the list shrinks only through
        // removeActivity.
        for (Activity activity : activities) {
            // The check compares exact classes, so an activity of a subclass of clazz is still
            // finished.
            if (activity.getClass() != clazz)
                activity.finish();
        }
    }

    public boolean isLoggedIn() {
        // Reads the stored login flag through the lazily created preferences object.
        return this.getAppComponent().userLogined().get();
    }

    public UserPrefs getAppComponent() {
        // The first call builds UserPrefs, and later calls return that same instance.
        if (appComponent == null)
            appComponent = new UserPrefs(this);
        return appComponent;
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public List<Activity> getActivities() {
        // Returns the registry list itself, so a caller's changes to it change the registry.
        return activities;
    }

    public void finishActivitiesExceptInstance(Activity activity) {
        for (Activity temp : activities) {
            // The comparison is by identity, so only that exact instance stays open.
            if (temp != activity) {
                temp.finish();
            }
        }
    }

    public void finishAllActivities() {
        for (Activity temp : activities)
            temp.finish();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The image loader stores disk files under MD5 names generated from the image URI and caps
        // the disk cache at 50 × 1024 × 1024 bytes. Newest requests are processed first (LIFO),
        // and only one size of each image is kept in memory. RGB_565 uses 2 bytes per pixel
        // instead of 4 for ARGB_8888.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this.getApplicationContext())
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.img_loading)
                        .showImageForEmptyUri(R.drawable.img_load_failed)
                        .showImageOnFail(R.drawable.img_load_failed).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).build()).build();
        // ImageLoader.getInstance() must be initialised before the app's screens display images
        // through it, which this startup step ensures.
        ImageLoader.getInstance().init(config);

        // The map SDK, the sharing SDK and the SMS SDK are initialised here, before any activity
        // runs.
        SDKInitializer.initialize(this);
        ShareSDK.initSDK(this);

        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // The bind result reaches MyPushMessageReceiver, which stores the push ids for the login.
        PushManager.startWork(this, PushConstants.LOGIN_TYPE_API_KEY, "YOUR_BAIDU_PUSH_API_KEY");
    }
}
