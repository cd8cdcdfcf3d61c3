/*
 * Adapts the SMS library's event callback to PasswordResetActivity by passing event, result and
 * data straight to onSmsEvent.
 */
package com.velnotra.health;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {
    final PasswordResetActivity owner;

    SmsEventHandler(PasswordResetActivity activity) {
        this.owner = activity;
    }

    @Override
    public void afterEvent(final int event, final int result, final Object data) {
        owner.onSmsEvent(event, result, data);
    }
}
