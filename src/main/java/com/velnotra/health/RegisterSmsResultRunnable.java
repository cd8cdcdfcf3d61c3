/*
 * Runnable that captures one SMS event's code, result and data at construction and, when run,
 * hands them with its owner to UserRegisterActivity_.callSuperOnSmsEvent.
 */
package com.velnotra.health;

class RegisterSmsResultRunnable implements Runnable {
	private final UserRegisterActivity_ owner;
	final int event;
	final int result;
	final Object data;

	RegisterSmsResultRunnable(UserRegisterActivity_ owner, int event, int result, Object data) {
		this.owner = owner;
		this.event = event;
		this.result = result;
		this.data = data;
	}

	@Override
	public void run() {
		// 调用父类的短信事件处理
		UserRegisterActivity_.callSuperOnSmsEvent(owner, event, result, data);
	}
}
