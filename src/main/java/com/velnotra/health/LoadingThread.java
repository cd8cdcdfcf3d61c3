/*
 * Background task that runs the loading activity's base wait-and-init step under the executor's
 * id, delay and serial settings.
 */
package com.velnotra.health;

import org.androidannotations.api.BackgroundExecutor;

class LoadingThread extends BackgroundExecutor.Task {

    final LoadingActivity_ activity;

    LoadingThread(LoadingActivity_ loadingActivity, String id, int delay,
                  String serial) {
        super(id, delay, serial);
        activity = loadingActivity;
    }

    @Override
    public void execute() {
        try {
            // Any throwable is handed to the default uncaught-exception handler instead of
            // escaping execute.
            LoadingActivity_.callSuperWaitAndInit(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }

}
