/*
 * Every method goes through AppBase_.getInstance(), so the application must already be created.
 * Before that the instance is null and each call throws. Both preference getters return the same
 * getAppComponent() value, so a change made through one is seen through the other.
 */
package com.velnotra.health;

import android.app.Activity;

import com.velnotra.client.UserPrefs;

/**
 * Static access to the running application's preferences and screens.
 */
public final class AppContext {

    private AppContext() {
    }

    /**
     * The logged-in user's values, shared with HealthApplication.getAppComponent().
     */
    public static UserPrefs getUserPrefs() {
        return AppBase_.getInstance().getAppComponent();
    }

    /**
     * The application's preferences; the same store as getUserPrefs().
     */
    public static UserPrefs getPrefs() {
        return AppBase_.getInstance().getAppComponent();
    }

    /**
     * Registers the screen with the application, so exit() finishes it too. A screen already
     * registered is not added twice.
     */
    public static void attach(Activity activity) {
        AppBase_.getInstance().addActivity(activity);
    }

    /**
     * Finishes every registered screen.
     */
    public static void exit() {
        // Only screens passed to attach are finished; any other screen stays open.
        AppBase_.getInstance().finishAllActivities();
    }
}
