/*
 * Prepares the loading screen on SplashActivity. init sets appContext and apiService and asks for
 * a full-screen window with no title before any content is set; onCreate then sets
 * activity_loading, whose view-changed notification calls start. waitAndInit hands the
 * superclass's waitAndInit to a background LoadingThread, and initAndEnter posts the superclass's
 * initAndEnter to the main thread through handler2. The static callSuper helpers and the private
 * super methods are the route by which those tasks reach the superclass bodies.
 */
package com.velnotra.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingActivity_
        extends SplashActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so the runnable posted by initAndEnter runs on the UI thread
     * whichever thread calls initAndEnter.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());

    private void init(Bundle savedInstanceState) {
        this.appContext = new UserPrefs(this);
        this.apiService = ApiClient.getInstance(this);
        // requestWindowFeature must run before any content is added, which is why it sits in init,
        // ahead of the setContentView call in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Let the posted runnable and the background task reach the superclass implementations.
    static void callSuperInitAndEnter(LoadingActivity_ activity) {
        activity.superInitAndEnter();
    }

    static void callSuperWaitAndInit(LoadingActivity_ activity) {
        activity.superWaitAndInit();
    }

    @Override
    public void onViewChanged(HasViews target) {
        // No views are looked up here; setting the layout is the only trigger for start.
        this.start();
    }

    @Override
    public void waitAndInit() {
        // Hands the work to BackgroundExecutor.execute as a LoadingThread rather than running
        // super.waitAndInit on the calling thread.
        org.androidannotations.api.BackgroundExecutor.execute(new LoadingThread(this, "", 0, ""));
    }

    @Override
    public void initAndEnter() {
        this.handler2.post(new LoadingRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to replaceNotifier after init and super.onCreate have
        // run.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.activity_loading);
    }

    @Override
    public void setContentView(int layoutResId) {
        // super goes first so the layout exists before notifyViewChanged leads to start. Calling
        // any overload again calls start again.
        super.setContentView(layoutResId);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    private void superInitAndEnter() {
        super.initAndEnter();
    }

    private void superWaitAndInit() {
        super.waitAndInit();
    }
}
