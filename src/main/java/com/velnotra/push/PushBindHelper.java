/*
 * Reports a successful push binding to the server through ApiClient, but only when a logged-in
 * application instance exists.
 */
package com.velnotra.push;

import android.os.Handler;
import android.os.Looper;

import com.velnotra.client.ApiClient;
import com.velnotra.health.AppBase_;
import com.velnotra.health.HealthApplication;

/**
 * 推送绑定成功后的处理：已登录时把新的channel id和user id发给服务器
 */
public class PushBindHelper {

	/**
	 * Without a logged-in user nothing is sent: the login sends the stored ids itself.
	 */
	public static void onBindSuccess() {
		HealthApplication app = AppBase_.getInstance();
		if (app != null && app.isLoggedIn()) {
			// A Handler on the main looper delivers the reply on the main thread, whatever thread
			// called this method.
			ApiClient.getInstance(app).pushDevice(new Handler(Looper.getMainLooper()));
		}
	}
}
