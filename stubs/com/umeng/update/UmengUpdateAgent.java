// Stand-in for Umeng's UmengUpdateAgent. The newest published version comes from a setting
// instead of Umeng's server: system property umeng.update.versionCode (none = no update),
// with umeng.update.version, umeng.update.log and umeng.update.path (download URL). A check
// compares it with the app's own versionCode; no network answers Timeout. Without a listener the
// agent shows the update dialog itself.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener listener;
    private static boolean onlyWifi = true;

    /**
     * The check made at start-up: only on Wi-Fi unless set otherwise.
     */
    public static void update(Context context) {
        check(context, onlyWifi);
    }

    /**
     * The check the user asked for: on any network.
     */
    public static void forceUpdate(Context context) {
        check(context, false);
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void setUpdateOnlyWifi(boolean wifiOnly) {
        onlyWifi = wifiOnly;
    }

    public static void setDefault() {
        listener = null;
        onlyWifi = true;
    }

    public static void showUpdateDialog(final Context context, final UpdateResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + response.version)
                .setMessage(response.updateLog)
                .setNegativeButton("以后再说", null);
        if (response.path != null) {
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The download link goes to whatever app views URLs, unlike Umeng's agent,
                    // which downloads the package itself.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.path));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
        builder.show();
    }

    /**
     * The whole check runs on the calling thread and only the answer is posted to the main thread,
     * unlike the library, which asks its server in the background.
     */
    private static void check(final Context context, boolean wifiOnly) {
        int status;
        UpdateResponse response = null;
        NetworkInfo network = activeNetwork(context);
        if (network == null || !network.isConnected()) {
            status = UpdateStatus.Timeout;
        } else if (wifiOnly && network.getType() != ConnectivityManager.TYPE_WIFI) {
            status = UpdateStatus.NoneWifi;
        } else {
            response = newestVersion(context);
            status = response.hasUpdate ? UpdateStatus.Yes : UpdateStatus.No;
        }
        final int answer = status;
        final UpdateResponse info = response != null && response.hasUpdate ? response : null;
        final UmengUpdateListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onUpdateReturned(answer, info);
                } else if (info != null) {
                    showUpdateDialog(context, info);
                }
            }
        });
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static UpdateResponse newestVersion(Context context) {
        UpdateResponse response = new UpdateResponse();
        String published = System.getProperty("umeng.update.versionCode");
        if (published == null) {
            return response;
        }
        int appVersionCode;
        try {
            appVersionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            appVersionCode = 0;
        }
        response.versionCode = Integer.parseInt(published.trim());
        response.version = System.getProperty("umeng.update.version", published.trim());
        response.updateLog = System.getProperty("umeng.update.log", "");
        response.path = System.getProperty("umeng.update.path");
        response.hasUpdate = response.versionCode > appVersionCode;
        return response;
    }
}
