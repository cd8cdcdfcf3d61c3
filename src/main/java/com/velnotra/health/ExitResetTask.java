/*
 * Timer task that clears MainTabActivity.exitPending and so ends the window in which a second back
 * press exits.
 */
package com.velnotra.health;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
    final MainTabActivity activity;

    ExitResetTask(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
