package com.velnotra.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velnotra.client.ApiClient_;
import com.velnotra.client.UserPrefs_;

import a.a.a.c.a_2;
import a.a.a.c.b_2;
import a.a.a.c.c;

public final class LoadingActivity_
        extends SplashActivity
        implements a_2, b_2 {

    private final c lifecycleHelper = new c();

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread calls initAndEnter.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());

    private void init(Bundle savedInstanceState) {
        this.appContext = new UserPrefs_(this);
        this.apiService = ApiClient_.getInstance(this);
        // Window features must be requested before any content is set. init runs before
        // super.onCreate and setContentView, which keeps that order.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.requestWindowFeature(1024);
        c.a((b_2) this);
    }

    // Let the posted runnable and the background task reach the superclass implementations.
    static void callSuperInitAndEnter(LoadingActivity_ activity) {
        activity.superInitAndEnter();
    }

    static void callSuperWaitAndInit(LoadingActivity_ activity) {
        activity.superWaitAndInit();
    }

    @Override
    public void a(a_2 target) {
        this.start();
    }

    @Override
    public void waitAndInit() {
        // Hands the work to a.a.a.a_2.a as a LoadingThread rather than running super.waitAndInit
        // on the calling thread.
        a.a.a.a_2.a(new LoadingThread(this, "", 0, ""));
    }

    @Override
    public void initAndEnter() {
        // Posts instead of calling super.initAndEnter directly, so the superclass work runs later
        // on the main thread.
        this.handler2.post(new LoadingRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to c.a after init and super.onCreate have run.
        c old = c.a(this.lifecycleHelper);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(old);
        setContentView(R.layout.activity_loading);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.lifecycleHelper.a((a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.a((a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.a((a_2) this);
    }

    private void superInitAndEnter() {
        super.initAndEnter();
    }

    private void superWaitAndInit() {
        super.waitAndInit();
    }
}
