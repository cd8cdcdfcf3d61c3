/*
 * Application class that tracks the open screens and offers shared services. It registers itself
 * for activity lifecycle callbacks, adding each screen on creation and removing it on destruction.
 * isActivityRunning, finishActivity and finishActivitiesExcept therefore act on the screens alive
 * at that moment. It also creates AppPrefs lazily and builds push notifications that open a web
 * screen.
 */
package velnotra.app.base;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.velnotra.health.AppBase_;
import com.velnotra.health.R;

import java.util.ArrayList;

import velnotra.app.doctor.ui.DoctorWebActivity_;
import velnotra.model.UserInfoPrefs;
import velnotra.model.AppPrefs;

/**
 * Base of BaseApp_. Gives the other version's code the user values (getUserInfoPrefs()), the app
 * values (getPrefs(), getAppPrefs()), the open screens and the push notifications.
 * <p/>
 * Every screen, whatever its base class, is registered with HealthApplication from its creation to
 * its destruction, so the open-screen checks below see all of them.
 */
public class AppStateManager
    extends AppBase_
    implements android.app.Application.ActivityLifecycleCallbacks
{

    private static final String NOTIFICATION_CHANNEL = "push";

    /** id of the running update download, 0 while none runs */
    public static long downloadId;

    protected UserInfoPrefs userInfoPrefs;

    private AppPrefs appPrefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only screens created after this registration reach onActivityCreated.
        registerActivityLifecycleCallbacks(this);
    }

    public UserInfoPrefs getUserInfoPrefs() {
        return userInfoPrefs;
    }

    public AppPrefs getPrefs() {
        // Created on first use and then shared by getPrefs and getAppPrefs.
        if (appPrefs == null)
            appPrefs = new AppPrefs(this);
        return appPrefs;
    }

    public AppPrefs getAppPrefs() {
        return getPrefs();
    }

    /**
     * True while a screen of exactly this class is open and not finishing.
     */
    public boolean isActivityRunning(Class<? extends Activity> clazz) {
        for (Activity activity : getActivities()) {
            // Matches the exact class only, so a subclass instance does not count, and a screen
            // that is finishing is treated as closed.
            if (activity.getClass() == clazz && !activity.isFinishing())
                return true;
        }
        return false;
    }

    /**
     * Finishes every open screen of exactly this class.
     */
    public void finishActivity(Class<? extends Activity> clazz) {
        // Iterates over a copy, so changes to the open-screen list while screens finish cannot
        // disturb the loop.
        for (Activity activity : new ArrayList<Activity>(getActivities())) {
            if (activity.getClass() == clazz)
                activity.finish();
        }
    }

    public void finishActivitiesExcept(Class<? extends Activity> clazz) {
        finishActivitiesExceptClass(clazz);
    }

    /**
     * Shows a notification with text; a tap opens url in the doctor chat (type 2) or in the web
     * screen (other types). One notification per type: a newer one replaces the older.
     */
    public void showNotification(int type, String url, String text) {
        Intent intent = new Intent();
        if (type == 2) {
            intent.setClass(this, DoctorWebActivity_.class);
            intent.putExtra("title", "医生会话");
        } else {
            intent.setClass(this, WebActivity_.class);
            intent.putExtra("title", getString(R.string.app_name));
        }
        intent.putExtra("url", url);
        // Needed to start an activity from the application context, which is not a screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // type serves as this request code and as the notification id below, so each type has one
        // pending intent and one notification. FLAG_UPDATE_CURRENT puts the newest url and title
        // into that intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, type, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification must name a channel; creating the same channel again on later
        // calls does not duplicate it.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, NOTIFICATION_CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setTicker(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(type, notification);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Tied to creation and destruction rather than start or resume, so a screen in the
        // background still counts as open.
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

}
