/*
 * SMS SDK event handler that passes each event code, result code and data unchanged to
 * RegisterActivity.onSmsEvent.
 */
package com.velnotra.health;

import cn.smssdk.EventHandler;

class RegisterSmsEventHandler extends EventHandler {
	private final RegisterActivity owner;

	RegisterSmsEventHandler(RegisterActivity owner) {
		this.owner = owner;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		owner.onSmsEvent(event, result, data);
	}
}
