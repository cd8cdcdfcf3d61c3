package com.velnotra.health;

import cn.smssdk.EventHandler;

class SmsEventHandler2 extends EventHandler {
	private final RegisterActivity owner;

	SmsEventHandler2(RegisterActivity owner) {
		this.owner = owner;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		owner.onSmsEvent(event, result, data);
	}
}
