/*
 * Turns push-service callbacks into app actions. A successful bind stores the channel and user ids
 * in preferences and then calls PushBindHelper. Pass-through messages and arrived notifications
 * may show an in-app notice for a doctor reply. A clicked notification opens the screen picked by
 * the targetType field of the custom JSON. Each callback builds a summary string, logs it and
 * passes it to logMessage at the end, and all state is reached through the BaseApp_ singleton,
 * which supplies preferences, running-activity checks and activity launching.
 */
package com.velnotra.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.data.entity.City;
import com.velnotra.health.MainActivity_;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import velnotra.common.GorEnstrGenerator;
import velnotra.app.base.AppStateManager;
import velnotra.app.base.BaseApp_;
import velnotra.app.doctor.ui.DoctorWebActivity_;
import velnotra.app.weather.ui.WeatherDetailsActivity_;

/**
 * Push消息处理receiver。
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
	/** TAG to Log */
	public static final String LOG_TAG = MyPushMessageReceiver.class
			.getSimpleName();

	/**
	 * 绑定请求的结果回调。绑定成功时保存channel id和user id。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(LOG_TAG, responseString);

		// The ids are stored only when errorCode is 0, and they are written before
		// PushBindHelper.onBindSuccess is called, so they are already in preferences when it runs.
		if (errorCode == 0) {
			BaseApp_.getInstance().getPrefs().edit().channelId()
					.put(channelId).userId().put(userId).apply();
			PushBindHelper.onBindSuccess();
		}

		logMessage(context, responseString);

	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.d(LOG_TAG, messageString);
		// Null or empty custom content skips all parsing, and malformed JSON is caught below, so
		// in those cases only the log and logMessage steps run.
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}

				// 医生回复消息推送
				int targetType = customJson.optInt("targetType");

				AppStateManager appStateManager = BaseApp_.getInstance();
				// The doctor-reply notice is shown only while the main screen is running and the
				// doctor chat screen is not, so it is not raised over an open chat.
				if (targetType == 3
						&& (appStateManager.isActivityRunning(MainActivity_.class))
						&& (!appStateManager.isActivityRunning(DoctorWebActivity_.class))) {
					String url = customJson.optString("url");
					String doctor_id = customJson.optString("docId");
					String doctorName = customJson.optString("doctorName");
					String gorEnstr = customJson.optString("gor_enstr");

					String authToken = appStateManager.getPrefs().token().get();
					if (StringUtils.isNotEmpty(authToken)) {

						// A gor_enstr sent in the payload is used as given; otherwise one is
						// derived from the stored token, which is why the token is checked for
						// emptiness first.
						if (StringUtils.isEmpty(gorEnstr)) {
							gorEnstr = GorEnstrGenerator.generate(authToken);
						}
						// Parameters are appended straight onto url, so url must already end with
						// a separator; for example "a?" with gorEnstr "g" and docId "7" gives
						// "a?gor_enstr=g&docid=7".
						String urlRes = url + "gor_enstr=" + gorEnstr
								+ "&docid=" + doctor_id;

						// Below API 19 (Android 4.4) no notice is shown, and this early return
						// also skips the final logMessage call.
						if (Build.VERSION.SDK_INT < 19) {
							return;
						}

						appStateManager.showNotification(2, urlRes, doctorName
								+ "医生回复了你，点击查看");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		logMessage(context, messageString);
	}

	/**
	 * 接收通知到达的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		String notifyString = "onNotificationArrived  title=\"" + title
				+ "\" description=\"" + description + "\" customContent="
				+ customContentString;
		Log.d(LOG_TAG, notifyString);

		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// isNotBlank also rejects whitespace-only content, which passes the isEmpty check above
		// but cannot be parsed as JSON.
		if (StringUtils.isNotBlank(customContentString)) {
			try {
				JSONObject customJson = new JSONObject(customContentString);
				int targetType = customJson.optInt("targetType");

				AppStateManager appStateManager = BaseApp_.getInstance();
				// targetType 2 passes url unchanged, while 3 appends gor_enstr and docid as in
				// onMessage; both need the main screen running and the chat screen closed.
				if (targetType == 2) {
					if ((appStateManager.isActivityRunning(MainActivity_.class))
							&& (!appStateManager
									.isActivityRunning(DoctorWebActivity_.class))) {
						String url = customJson.optString("url");
						if (Build.VERSION.SDK_INT < 19) {
							return;
						}
						appStateManager.showNotification(1, url, "医生回复了你，点击查看");
					}
				} else if (targetType == 3) {
					if ((appStateManager.isActivityRunning(MainActivity_.class))
							&& (!appStateManager
									.isActivityRunning(DoctorWebActivity_.class))) {
						String url = customJson.optString("url");
						String docId = customJson.optString("docId");
						String doctorName = customJson.optString("doctorName");
						String gorEnstr = customJson.optString("gor_enstr");
						// Here the url is built first, and the notice then needs both a valid
						// token and API 19 or higher; unlike the early return in onMessage, a low
						// API level still lets logMessage run.
						String token = appStateManager.getPrefs().token().get();
						if (StringUtils.isEmpty(gorEnstr)) {
							gorEnstr = GorEnstrGenerator.generate(token);
						}
						String text = url + "gor_enstr=" + gorEnstr + "&docid="
								+ docId;
						if (StringUtils.isValid(token)
								&& Build.VERSION.SDK_INT >= 19) {
							appStateManager.showNotification(2, text, doctorName
									+ "医生回复了你，点击查看");
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		logMessage(context, notifyString);
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(LOG_TAG, notifyString);

		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson;

			try {
				customJson = new JSONObject(customContentString);

				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}

				int targetType = customJson.optInt("targetType");

				AppStateManager appStateManager = BaseApp_.getInstance();

				// Click routing: 0 opens the main screen on tab 2, 1 opens the saved city's
				// weather details, 2 does nothing, 3 opens the doctor chat, and any other value
				// opens the main screen on tab 1. A missing targetType reads as 0.
				if (targetType == 0) {
					Intent intent = MainActivity_.intent(appStateManager).tabIndex(2).get();
					// FLAG_ACTIVITY_NEW_TASK is required because the start comes from the
					// application object, not from an activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					appStateManager.startActivity(intent);
				} else if (targetType == 1) {
					// The saved city is kept as a JSON string in preferences; a null result
					// returns at once, which skips logMessage.
					City city = JsonUtil.fromJson(appStateManager.getPrefs().city().get(), City.class);
					if (city == null) {
						return;
					}
					String areaId = city.getAreaId();
					if (StringUtils.isNotBlank(areaId)) {
						Intent intent = WeatherDetailsActivity_
								.intentFor(appStateManager).withCityCode(areaId)
								.get();
						// A weather screen that is already open is finished so the new one
						// replaces it; otherwise every screen except MainActivity_ is finished
						// first.
						if (appStateManager
								.isActivityRunning(WeatherDetailsActivity_.class)) {
							appStateManager
									.finishActivity(WeatherDetailsActivity_.class);
						} else {
							appStateManager.finishActivitiesExcept(MainActivity_.class);
						}
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						appStateManager.startActivity(intent);
					}
				} else if (targetType != 2 && targetType != 3) {
					// targetType为2时不做处理
					Intent intent = MainActivity_.intent(appStateManager).tabIndex(1).get();
					// A running main screen is finished and started again with tab 1 selected, not
					// reused.
					if (appStateManager.isActivityRunning(MainActivity_.class)) {
						appStateManager.finishActivity(MainActivity_.class);
					} else {
						appStateManager.finishActivitiesExcept(MainActivity_.class);
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					appStateManager.startActivity(intent);
				} else if (targetType == 3) {
					String token = appStateManager.getPrefs().token().get();
					if (StringUtils.isNotEmpty(token) && StringUtils.isValid(token)) {
						String url = customJson.optString("url");
						String doctorid = customJson.optString("docId");
						String gorEnstr = customJson.optString("gor_enstr");
						if (StringUtils.isEmpty(gorEnstr)) {
							gorEnstr = GorEnstrGenerator.generate(token);
						}
						// Below API 19 the user gets a long toast saying doctor consultation needs
						// Android 4.4, and the method returns before logMessage.
						if (Build.VERSION.SDK_INT < 19) {
							CharSequence text = "你好，由于手机版本低于4.4，不支持医生咨询功能!";
							int duration = Toast.LENGTH_LONG;

							Toast toast = Toast.makeText(
									appStateManager.getBaseContext(), text,
									duration);
							toast.show();
							return;
						}

						String urlIn = url + "gor_enstr=" + gorEnstr + "&docid="
								+ doctorid;

						Intent doctorWebActivity = DoctorWebActivity_
								.intentBuilder(appStateManager).setTitle("医生会话")
								.setUrl(urlIn).get();
						// As with the weather screen, an open chat is finished so the new url
						// replaces it; otherwise all screens except MainActivity_ are closed.
						if (appStateManager.isActivityRunning(DoctorWebActivity_.class)) {
							appStateManager
									.finishActivity(DoctorWebActivity_.class);
						} else {
							appStateManager.finishActivitiesExcept(MainActivity_.class);
						}

						doctorWebActivity
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						appStateManager.startActivity(doctorWebActivity);
					}
				}

			} catch (JSONException e) {
				// Parse failures here are only logged under LOG_TAG; the other callbacks print the
				// stack trace instead.
				Log.d(LOG_TAG, e.getLocalizedMessage());
			}

		}

		logMessage(context, notifyString);

	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		// The tag callbacks only report: the error code and the tag lists are logged and no state
		// changes.
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(LOG_TAG, responseString);

		logMessage(context, responseString);
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            失败删除的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(LOG_TAG, responseString);

		logMessage(context, responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d(LOG_TAG, responseString);

		logMessage(context, responseString);
	}

	private void logMessage(Context context, String msg) {
	}

	/**
	 * 接收解绑定处理结果的回调。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		// Unbinding does not touch the channel and user ids stored in onBind; only the result is
		// logged.
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(LOG_TAG, responseString);

		logMessage(context, responseString);
	}

}
