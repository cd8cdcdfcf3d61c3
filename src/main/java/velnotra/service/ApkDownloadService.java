/*
 * Downloads an APK whose URL comes in the start intent's "apkUrl" extra, then launches the system
 * package installer on it. onStartCommand passes the URL to startDownload, which queues a
 * Wi‑Fi-only request with the system DownloadManager and registers for its completion broadcast;
 * queryDownloadStatus then checks that download's row and installs from apkPath. If queuing
 * throws, OkHttpUtils fetches the same URL into a file and shows progress in a custom RemoteViews
 * notification. showDownloadNotification must run before any of those callbacks, because they use
 * notification and notificationView. Both paths build the install intent through
 * buildInstallIntent and end by stopping the service.
 */
package velnotra.service;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.RemoteViews;

import com.velnotra.util.StorageUtil;
import com.velnotra.health.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import velnotra.app.base.BaseApp_;

public class ApkDownloadService extends Service {
	/**
	 * Every notify call uses this id, so each update replaces the one notification instead of
	 * adding another.
	 */
	private int notificationId = 0;
	private DownloadManager downloadManager;
	/**
	 * Returned by enqueue; queryDownloadStatus filters on it, so it must be set before the
	 * completion broadcast is handled.
	 */
	private long downloadId;
	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews notificationView;
	private PendingIntent pendingIntent;
	/**
	 * Absolute path of the file the DownloadManager path writes; set in startDownload and read
	 * back in queryDownloadStatus.
	 */
	private String apkPath;

	/**
	 * Returns null when the file is absent; installApk then skips the launch but still stops the
	 * service.
	 */
	private Intent buildInstallIntent(File file) {
		if (!file.exists())
			return null;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file:// uri may not leave the app (API 24+): the installer reads it through the provider.
		intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file),
				"application/vnd.android.package-archive");
		// NEW_TASK is required because the intent is started from the application instance, not an
		// activity; the read grant lets the installer open the content uri.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}

	private void installApk(Intent intent) {
		if (intent != null)
			BaseApp_.getInstance().startActivity(intent);
		stopSelf();
	}

	private void downloadViaOkHttp(String url, String destPath) {
		showDownloadNotification();
		OkHttpUtils
				.get()
				.url(url)
				.build()
				.execute(
						new FileCallBack(StorageUtil.getFilePath(this, destPath),
								destPath) {
							// Counts progress callbacks so that only every 50th one redraws the
							// notification.
							int count = 0;

							@Override
							public void onResponse(File response, int id) {
								onDownloadFinished(response, id);
							}

							@Override
							public void onError(Call call, Exception e, int id) {
								ApkDownloadService.this.showEventInfo("下载失败", pendingIntent);
								notificationManager.notify(notificationId, notification);
							}

							// Reached only from onResponse. It makes the install intent the tap
							// action, sets auto-cancel so a tap clears the notification, posts the
							// success text, and also starts the installer directly.
							public void onDownloadFinished(File file, int id) {
								Intent intent = buildInstallIntent(file);
								pendingIntent = PendingIntent.getActivity(
										BaseApp_.getInstance(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
								notification.contentIntent = pendingIntent;
								notification.flags |= Notification.FLAG_AUTO_CANCEL;
								ApkDownloadService.this.showEventInfo("下载成功，点击安装", pendingIntent);
								notificationManager.notify(notificationId,
										notification);
								installApk(intent);
								stopSelf();
							}

							@Override
							public void inProgress(float progress, long total,
									int id) {
								count++;
								// Callbacks 1 to 49 return early; the 50th resets the count and
								// redraws.
								if (count < 50)
									return;
								count = 0;
								// progress is treated as a fraction of 1, so 0.37 becomes 37 and
								// shows "37%" with the bar at 37 of 100.
								int current = (int) (progress * 100);
								notificationView.setTextViewText(
										R.id.notificationPercent, current + "%");// 设置下载百分比显示的内容
								notificationView.setProgressBar(
										R.id.notificationProgress, 100, current,
										false);
								notificationManager.notify(notificationId,
										notification);// 显示更新通知
							}
						});
	}

	/**
	 * The completion receiver does no filtering of its own, so the id filter is what selects this
	 * download's row. Only STATUS_SUCCESSFUL starts the install. Any other status, or no row, just
	 * closes the cursor.
	 */
	private void queryDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		Cursor c = downloadManager.query(query);
		if (c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status) {
			case DownloadManager.STATUS_SUCCESSFUL:
				installApk(buildInstallIntent(new File(apkPath)));
				break;
			}
		}
		c.close();
	}

	/**
	 * Sets the title, text and tap intent but never calls notify, so callers post the notification
	 * afterwards.
	 */
	private void showEventInfo(String text, PendingIntent intent) {
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, getString(R.string.app_name));
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		notification.contentIntent = intent;
		if (notificationView != null)
			notificationView.setTextViewText(R.id.notificationTitle, text);
	}

	/**
	 * Builds a new notification on every call, on API 26+ through a builder bound to the "update"
	 * channel, and posts it at 0% with a custom progress layout.
	 */
	public void showDownloadNotification() {
		// 创建通知
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		if (Build.VERSION.SDK_INT >= 26) {
			// From API 26 on a notification without a channel is not shown.
			notificationManager.createNotificationChannel(new NotificationChannel("update",
					getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			notification = new Notification.Builder(this, "update").build();
		}
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "开始更新" + getString(R.string.app_name);
		// On the first call notificationView is still null here, so only the extras are filled;
		// the custom view gets its own title below.
		showEventInfo("下载：0%", null);

		notificationView = new RemoteViews(getPackageName(),
				R.layout.notification_app_update);
		notificationView.setTextViewText(R.id.notificationTitle, "正在更新" + getString(R.string.app_name));
		notificationView.setTextViewText(R.id.notificationPercent, "0%");
		notificationView.setProgressBar(R.id.notificationProgress, 100, 0,
				false);

		// Assigning contentView makes the custom layout replace the standard notification content.
		notification.contentView = notificationView;
		notificationManager.notify(notificationId, notification);
	}

	public void startDownload(String urlStr) {

		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlStr));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI); // 只允许使用wifi下载
		request.setAllowedOverRoaming(false); // 禁止漫游

		// The MIME type is guessed from the URL's file extension; an unknown extension yields
		// null.
		String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				MimeTypeMap.getFileExtensionFromUrl(urlStr));
		request.setMimeType(mimeString);

		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE); // 下载中显示通知栏
		request.setVisibleInDownloadsUi(true);

		// With external storage mounted, the file goes to the app-specific external files
		// directory, and apkPath is rebuilt to the same "<app name>.apk" location. Otherwise
		// StorageUtil supplies a path, and a null path returns before anything is queued.
		if ("mounted".equals(Environment.getExternalStorageState())) {
			request.setDestinationInExternalFilesDir(this, null, getString(R.string.app_name) + ".apk");
			apkPath = getExternalFilesDir(null).getAbsolutePath()
					+ File.separator + getString(R.string.app_name) + ".apk";
		} else {
			apkPath = StorageUtil.getValidFilePath(this, getString(R.string.app_name) + ".apk");
			if (apkPath == null)
				return;
			request.setDestinationUri(Uri.parse("file://" + apkPath));
		}

		// 下载app
		try {
			// The id is kept both here and in BaseApp_.downloadId.
			downloadId = downloadManager.enqueue(request);
			BaseApp_.downloadId = downloadId;
			// Registered on the application instance rather than on this service. Every completion
			// broadcast it receives re-runs the status query.
			BaseApp_.getInstance().registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					queryDownloadStatus();
				}
			}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		} catch (Exception e) {
			// Any exception while queuing or registering falls back to OkHttp, saving under the
			// same file name in the directory StorageUtil.getFilePath gives.
			downloadViaOkHttp(urlStr, getString(R.string.app_name) + ".apk");
		}
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Fetched here because onCreate runs before onStartCommand, and startDownload needs the
		// manager.
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Any exception, including a null intent, is swallowed, so a failed start leaves nothing
		// shown and the service running.
		try {
			String urlStr = intent.getStringExtra("apkUrl"); // 获取下载路径
			startDownload(urlStr);// 开始下载
		} catch (Exception e) {
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
