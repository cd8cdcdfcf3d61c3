package com.velnotra.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.velnotra.health.wxapi.WXEntryActivity;

import velnotra.app.base.BaseApp_;
import velnotra.service.ApkDownloadService;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A download manager that refuses the request, as one does for a path outside external storage. */
    @Implements(DownloadManager.class)
    public static class RefusingDownloadManager {
        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            throw new SecurityException("Unsupported path");
        }
    }

    @Before
    public void forgetProviderRoots() {
        // FileProvider keeps the roots of the first test's data dirs in a static cache
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void startUpdate(String url) {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(ApkDownloadService.class, new Intent(app, ApkDownloadService.class).putExtra("apkUrl", url))
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = RefusingDownloadManager.class)
    public void updateDownloadsWithProgressThenOffersInstall() throws Exception {
        byte[] apk = new byte[1 << 20];
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        http.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            startUpdate("http://127.0.0.1:" + http.getAddress().getPort() + "/app.apk");
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // the provider's "files" root is the app's files dir
            assertEquals(apk.length, new File(app.getFilesDir(), install.getData().getPath().substring(7)).length());
            Notification done = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("下载成功，点击安装", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals("update", done.getChannelId());
            android.view.View progress = done.contentView.apply(app, new android.widget.FrameLayout(app));
            String percent = ((android.widget.TextView) progress.findViewById(R.id.notificationPercent)).getText().toString();
            assertTrue(percent, percent.matches("[1-9]\\d*%"));
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void queuedUpdateInstallsWhenItsDownloadCompletes() throws Exception {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        // on a device the app's external files lie below the external storage root
        ShadowEnvironment.setExternalStorageDirectory(app.getExternalFilesDir(null).toPath().getParent().getParent().getParent());
        startUpdate("http://127.0.0.1:9/app.apk");
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(dm).getRequest(BaseApp_.downloadId);
        ShadowDownloadManager.ShadowRequest queued = shadowOf(request);
        assertEquals(DownloadManager.Request.NETWORK_WIFI, queued.getAllowedNetworkTypes());
        File apk = new File(queued.getDestination().getPath());
        assertEquals("Velnotra健康.apk", apk.getName());

        // the download manager writes the file and reports the download complete
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        queued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, BaseApp_.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/Velnotra健康.apk"));
        // the manifest receiver names the finished download (the stand-in manager keeps no file name)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("文件名："));
    }

    @Test
    public void wechatCallbackOpensTheAppAndCloses() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals(LoadingActivity_.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("wx_request", "show").putExtra("wx_ext_info", "x")).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals(null, shadowOf(entry).getNextStartedActivity());
    }
}
