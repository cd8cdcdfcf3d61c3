/*
 * Keeps one lazily created provider holding the application context and passes the API client to
 * callers through it; getInstance_ must run first.
 */
package com.velnotra.core;

import android.content.Context;

import com.velnotra.client.ApiClient;
import com.velnotra.client.ServiceApi;

/**
 * Hands the screens the application's API client. One instance per application.
 */
public class ServiceProvider {
    private static ServiceProvider instance_;

    private final Context context;

    private ServiceProvider(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads cannot create two instances. Only the first caller's
     * context counts, and it is reduced to the application context before being stored.
     */
    public static synchronized ServiceProvider getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new ServiceProvider(context.getApplicationContext());
        }
        return instance_;
    }

    public ServiceApi getServiceApi() {
        return ApiClient.getInstance(context);
    }
}
