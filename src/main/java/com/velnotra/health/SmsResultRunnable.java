/*
 * Captures one SMS event's code, result and data, so the handling call to
 * UserPasswordForgetActivity_.callSuperOnSmsEvent can run later as a Runnable with those values
 * fixed.
 */
package com.velnotra.health;

class SmsResultRunnable implements Runnable {
    final UserPasswordForgetActivity_ owner;
    final int event;
    final int result;
    final Object data;

    SmsResultRunnable(UserPasswordForgetActivity_ userPasswordForgetActivity_, int event, int result, Object data) {
        owner = userPasswordForgetActivity_;
        this.event = event;
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        UserPasswordForgetActivity_.callSuperOnSmsEvent(owner, event, result, data);
    }
}
