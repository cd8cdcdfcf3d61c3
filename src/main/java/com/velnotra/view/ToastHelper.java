/*
 * Shows a short text message. On an Activity it uses ToastWindow with the exact millisecond
 * duration; on any other Context it uses a system Toast whose length is chosen from that duration.
 */
package com.velnotra.view;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 显示提示文字：在界面上用ToastWindow，没有界面时(如广播接收器)用系统Toast
 */
public class ToastHelper {

	/**
	 * @param duration how long the text stays, in milliseconds (a system Toast is long from 2 s on)
	 */
	public static void show(Context context, String text, int duration) {
		if (context instanceof Activity) {
			ToastWindow.makeText(context, text, duration).show();
		} else {
			Toast.makeText(context, text, duration >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
		}
	}
}
