/*
 * Lazily builds one process-wide client that moves request and result-delivery calls onto the
 * AndroidAnnotations background executor before the inherited ServiceApi logic runs. On first use,
 * getInstance sets the inherited config and context fields and the cache, and every later call
 * returns that same object. Each override returns at once and runs the parent method on a worker
 * thread, so the Handler passed in is how results reach the caller.
 */
package com.velnotra.client;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.BackgroundExecutor.Task;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

/**
 * 在后台线程中执行父类的请求
 */
public final class ApiClient extends ServiceApi {
    private static ApiClient instance = null;

    private Context appContext;

    private ApiClient(Context appContext) {
        this.appContext = appContext;
    }

    public static ApiClient getInstance(Context appContext) {
        if (instance == null) {
            // The object returned by replaceNotifier(null) is handed back to replaceNotifier once the
            // instance is built and initialised.
            OnViewChangedNotifier inject = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored so the shared instance does not hold on to
            // whichever Activity first called getInstance.
            instance = new ApiClient(appContext.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(inject);
        }
        return instance;
    }

    @Override
    public void sendParsedResult(final int returnCode, final String json, final Handler successMessageHandler) {
        BackgroundExecutor.execute(new Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.sendParsedResult(returnCode, json, successMessageHandler);
                } catch (Throwable e) {
                    // Failures on the worker thread go to the default uncaught-exception handler
                    // instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void request(final int requestId, final String url, final Map<String, Object> items, final Handler handler) {
        BackgroundExecutor.execute(new Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ApiClient.super.request(requestId, url, items, handler);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    private void init(){
        this.config = new UserPrefs(appContext);
        this.context = appContext;
        initCache();
    }
}
