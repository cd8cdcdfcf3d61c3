/*
 * Makes the loading activity run its base init-and-enter step through a static helper on
 * LoadingActivity_.
 */
package com.velnotra.health;

class LoadingRunnable implements Runnable {

    final LoadingActivity_ activity;

    LoadingRunnable(LoadingActivity_ loadingActivity) {
        activity = loadingActivity;
    }

    @Override
    public void run() {
        LoadingActivity_.callSuperInitAndEnter(activity);
    }

}
