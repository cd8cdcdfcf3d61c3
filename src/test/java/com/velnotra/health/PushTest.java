/*
 * Robolectric tests of work the app does on input from outside its screens. The ApkDownloadService
 * update is covered twice: once through a local HTTP server when the DownloadManager refuses the
 * request, and once as a queued DownloadManager download completed by broadcast. Also covered are
 * the WeChat entry activity and Baidu push binds, messages and notification taps. push() sends a
 * broadcast and runs the main looper, so receivers have finished before any assertion.
 * FileProvider's static root cache is cleared before each test, because every Robolectric test
 * gets new data directories while that map would keep the first test's.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.sun.net.httpserver.HttpServer;
import com.velnotra.client.UserPrefs;
import com.velnotra.data.entity.City;
import com.velnotra.util.JsonUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

import apiserver.ApiServer;
import velnotra.app.base.BaseApp_;
import velnotra.app.doctor.ui.DoctorWebActivity_;
import velnotra.common.GorEnstrGenerator;
import velnotra.model.AppPrefs;
import velnotra.service.ApkDownloadService;

/**
 * Push messages, the update download and the WeChat callback, as their hosts deliver them.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final TestSupport support = new TestSupport();

    /** A download manager that refuses the request, as one does for a path outside external storage. */
    @Implements(DownloadManager.class)
    public static class RefusingDownloadManager {
        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            throw new SecurityException("Unsupported path");
        }
    }

    @Before
    public void freshState() throws Exception {
        // FileProvider keeps the roots of the first test's data dirs in a static cache
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Starts the service as the system would: create, then one startCommand carrying the apkUrl
     * extra. The idle lets any work it posts run.
     */
    static void startUpdate(String url) {
        Context app = app();
        Robolectric.buildService(ApkDownloadService.class, new Intent(app, ApkDownloadService.class).putExtra("apkUrl", url))
                .create().startCommand(0, 1);
        idle();
    }

    @Test
    @Config(shadows = RefusingDownloadManager.class)
    public void updateDownloadsWithProgressThenOffersInstall() throws Exception {
        // A 1 MiB payload (1 << 20 = 1048576 bytes) of zeros, whose length is compared with the
        // saved file.
        byte[] apk = new byte[1 << 20];
        // Port 0 lets the OS pick a free port, which the test reads back through
        // getAddress().getPort() to build the URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        http.start();
        try {
            Context app = app();
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            startUpdate("http://127.0.0.1:" + http.getAddress().getPort() + "/app.apk");
            // The download finishes on another thread, so the test polls until the install
            // activity has been started.
            waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
            Intent install = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // the provider's "files" root is the app's files dir
            assertEquals(apk.length, new File(app.getFilesDir(), install.getData().getPath().substring(7)).length());
            // Index 0 is the notification left after the download, whose text offers to install.
            Notification done = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("下载成功，点击安装", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals("update", done.getChannelId());
            // The custom RemoteViews are inflated to read the percent label. The regex accepts a
            // whole number with no leading zero, such as "100%", and never "0%".
            android.view.View progress = done.contentView.apply(app, new android.widget.FrameLayout(app));
            String percent = ((android.widget.TextView) progress.findViewById(R.id.notificationPercent)).getText().toString();
            assertTrue(percent, percent.matches("[1-9]\\d*%"));
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void queuedUpdateInstallsWhenItsDownloadCompletes() throws Exception {
        // With storage mounted, the service queues the download with the DownloadManager instead
        // of fetching it.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Context app = app();
        // on a device the app's external files lie below the external storage root
        ShadowEnvironment.setExternalStorageDirectory(app.getExternalFilesDir(null).toPath().getParent().getParent().getParent());
        // Nothing fetches this URL: the shadow manager only records the request, and the test
        // writes the file itself.
        startUpdate("http://127.0.0.1:9/app.apk");
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // BaseApp_.downloadId holds the id the service got from enqueue; it is used to find the
        // request and later in the completion broadcast.
        DownloadManager.Request request = shadowOf(dm).getRequest(BaseApp_.downloadId);
        ShadowDownloadManager.ShadowRequest queued = shadowOf(request);
        // The queued request is limited to Wi-Fi.
        assertEquals(DownloadManager.Request.NETWORK_WIFI, queued.getAllowedNetworkTypes());
        File apk = new File(queued.getDestination().getPath());
        assertEquals("Velnotra健康.apk", apk.getName());

        // the download manager writes the file and reports the download complete
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        // A successful status lets the completion receiver treat the download as finished and open
        // the installer.
        queued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, BaseApp_.downloadId));
        idle();
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/Velnotra健康.apk"));
        // the manifest receiver names the finished download (the stand-in manager keeps no file name)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("文件名："));
    }

    @Test
    public void wechatCallbackOpensTheAppAndCloses() {
        // Started with no extras, the entry activity forwards to LoadingActivity_ and finishes at
        // once.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals(LoadingActivity_.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        // With the wx_request and wx_ext_info extras, it finishes without starting any screen.
        entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("wx_request", "show").putExtra("wx_ext_info", "x")).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals(null, shadowOf(entry).getNextStartedActivity());
    }

    /**
     * Delivers a push broadcast with the JSON payload under EXTRA_CUSTOM_CONTENT, then idles so
     * receivers run synchronously for the caller.
     */
    static void push(String action, String customContent) {
        app().sendBroadcast(new Intent(action)
                .putExtra(PushConstants.EXTRA_CUSTOM_CONTENT, customContent));
        idle();
    }

    /** Whether the API stand-in holds a push device with this token. */
    boolean serverHoldsDevice(String deviceToken) throws ReflectiveOperationException {
        // ApiServer keeps its devices map private, so the test reads it by reflection. While
        // holding the server's monitor, it matches on the string form of all values, so the token
        // found anywhere in a device record counts.
        java.lang.reflect.Field devices = ApiServer.class.getDeclaredField("devices");
        devices.setAccessible(true);
        synchronized (support.server) {
            return ((java.util.Map<?, ?>) devices.get(support.server)).values().toString().contains(deviceToken);
        }
    }

    @Test
    public void bindStoresTheIdsAndSendsThemForALoggedInUser() throws Exception {
        Context app = app();
        UserPrefs prefs = new UserPrefs(app);
        // the application bound at its start
        idle();
        // The bind the application made at start left a non-empty channel id and push user id.
        assertFalse(prefs.bpChannelId().get().isEmpty());
        String firstUserId = prefs.bpUserId().get();
        assertFalse(firstUserId.isEmpty());

        login("13900000077", "");
        // Binding again with another key yields a new push user id; for a logged-in user the app
        // must send it to the server.
        PushManager.startWork(app, PushConstants.LOGIN_TYPE_API_KEY, "another-key");
        idle();
        assertFalse(firstUserId.equals(prefs.bpUserId().get()));
        // The upload to the server is not done when idle() returns, so the test polls the server's
        // devices map.
        waitFor(() -> {
            try {
                return serverHoldsDevice(prefs.bpUserId().get());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void doctorReplyNotifiesWhileTheMainScreenRuns() throws Exception {
        Context app = app();
        // The stored token feeds the gor_enstr parameter built into the doctor link.
        new UserPrefs(app).edit().userToken().put("tok-1").apply();
        String reply = "{\"targetType\":3,\"url\":\"http://doctor.example/chat?\",\"docId\":\"7\",\"doctorName\":\"王\"}";
        push(PushConstants.ACTION_MESSAGE, reply);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // no main screen open: nothing shown
        assertEquals(0, shadowOf(nm).size());

        // With the main screen running, the same reply now produces a notification.
        main();
        push(PushConstants.ACTION_MESSAGE, reply);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("王医生回复了你，点击查看", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DoctorWebActivity_.class.getName(), tap.getComponent().getClassName());
        // The payload has no gor_enstr, so the link is the given url, then gor_enstr from
        // GorEnstrGenerator applied to "tok-1", then &docid=7.
        assertEquals("http://doctor.example/chat?gor_enstr=" + GorEnstrGenerator.generate("tok-1") + "&docid=7",
                tap.getStringExtra("url"));
    }

    @Test
    public void tappedNotificationOpensTheScreenOfItsType() throws Exception {
        Context app = app();
        // targetType 1 opens weather details for the stored city, whose areaId is passed as
        // cityCode.
        City city = new City();
        city.setAreaId("101010100");
        new AppPrefs(app).city().put(JsonUtil.toJson(city));
        new UserPrefs(app).edit().userToken().put("tok-2").apply();

        push(PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK, "{\"targetType\":1}");
        Intent weather = shadowOf(app()).getNextStartedActivity();
        assertEquals("velnotra.app.weather.ui.WeatherDetailsActivity_", weather.getComponent().getClassName());
        assertEquals("101010100", weather.getStringExtra("cityCode"));

        // Here the payload carries gor_enstr itself, and the link uses it as given: "abc" gives
        // ...gor_enstr=abc&docid=9.
        push(PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK, "{\"targetType\":3,\"url\":\"http://doctor.example/chat?\",\"docId\":\"9\",\"gor_enstr\":\"abc\"}");
        Intent doctor = shadowOf(app()).getNextStartedActivity();
        assertEquals("医生会话", doctor.getStringExtra("title"));
        assertEquals("http://doctor.example/chat?gor_enstr=abc&docid=9", doctor.getStringExtra("url"));

        // targetType 5 opens the main screen with tabIndex 1.
        push(PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK, "{\"targetType\":5}");
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("tabIndex", 0));
    }
}
