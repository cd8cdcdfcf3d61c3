package com.velnotra.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.velnotra.client.UserPrefs;
import com.velnotra.data.ServerConfig;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Scanner;

import apiserver.ApiServer;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The settings screen and what its rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static ApiServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ServerConfig.API_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerConfig.API_URL_PROPERTY);
    }

    @Before
    public void newClient() throws Exception {
        new HomeTabTest().newClient();
    }

    @After
    public void clearSettings() {
        System.clearProperty("umeng.update.versionCode");
        System.clearProperty("sharesdk.Wechat.result");
    }

    private UserSettingActivity_ settings() {
        return Robolectric.buildActivity(UserSettingActivity_.class,
                UserSettingActivity_.newIntentBuilder(app).get()).setup().get();
    }

    private static Intent started(android.app.Activity screen, Class<?> expected) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static boolean shown(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return BaseActivityTest.shownTexts().contains(text);
    }

    @Test
    public void userTabOpensSettingsWhoseFeedbackRowOpensFeedback() throws Exception {
        MainActivity_ main = LaunchTest.open(LaunchTest.launch());
        ((RadioButton) main.findViewById(R.id.rbUser)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.homeSetting).performClick();
        UserSettingActivity_ settings = Robolectric.buildActivity(UserSettingActivity_.class,
                started(main, UserSettingActivity_.class)).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.btnLogout).getVisibility());

        int before = FeedbackAgent.getFeedbackRequests();
        settings.findViewById(R.id.tvSupport).performClick();
        assertEquals(before + 1, FeedbackAgent.getFeedbackRequests());
    }

    @Test
    public void updateRowShowsTheAnswerOfTheCheck() {
        UserSettingActivity_ settings = settings();
        settings.findViewById(R.id.tvVersion).performClick();
        assertTrue(shown("当前使用的已经是最新版本！"));

        System.setProperty("umeng.update.versionCode", "99");
        settings.findViewById(R.id.tvVersion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        settings.findViewById(R.id.tvVersion).performClick();
        assertTrue(shown("更新超时！"));
    }

    @Test
    public void eachUpdateStatusHasItsMessage() {
        UpdateResponseListener listener = new UpdateResponseListener(settings());
        listener.onUpdateReturned(2, null);
        assertTrue(shown("当前WIFI没有连接！"));
        listener.onUpdateReturned(7, null);
        assertTrue(shown("更新超时！"));
    }

    @Test
    public void aboutRowOpensVersion() {
        UserSettingActivity_ settings = settings();
        settings.findViewById(R.id.tvAbout).performClick();
        UserAboutActivity_ about = Robolectric.buildActivity(UserAboutActivity_.class,
                started(settings, UserAboutActivity_.class)).setup().get();
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(about.getString(R.string.about_aiyou), about.getTitle().toString());
    }

    @Test
    public void agreementRowOpensTheLocalAgreementPage() throws Exception {
        UserSettingActivity_ settings = settings();
        settings.findViewById(R.id.tvService).performClick();
        UserProtocolActivity_ page = Robolectric.buildActivity(UserProtocolActivity_.class,
                started(settings, UserProtocolActivity_.class)).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webContent)).getLastLoadedUrl();
        assertEquals("file:///android_asset/html/index.html", url);
        String html = new Scanner(page.getAssets().open("html/index.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("用户协议"));
    }

    @Test
    public void shareRowSharesByWechatOrSms() {
        UserSettingActivity_ settings = settings();
        Wechat wechat = (Wechat) ShareSDK.getPlatform(Wechat.NAME);
        int before = wechat.getSharedParams().size();
        settings.findViewById(R.id.tvShared).performClick();
        assertTrue(settings.popupWindow.isShowing());
        settings.popupWindow.getContentView().findViewById(R.id.tvWechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.popupWindow.isShowing());
        java.util.HashMap<String, Object> shared = wechat.getSharedParams().get(before).toMap();
        assertEquals("http://app.example/", shared.get("url"));
        assertTrue(new java.io.File((String) shared.get("imagePath")).isFile());

        System.setProperty("sharesdk.Wechat.result", "error");
        settings.findViewById(R.id.tvShared).performClick();
        settings.popupWindow.getContentView().findViewById(R.id.tvWechat).performClick();
        assertTrue(shown("您尚未安装微信，请安装之后再使用此功能！"));

        settings.findViewById(R.id.tvShared).performClick();
        settings.popupWindow.getContentView().findViewById(R.id.tvSms).performClick();
        Intent sms = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals(settings.getString(R.string.sms_content), sms.getStringExtra("sms_body"));
    }

    @Test
    public void logoutAsksThenLogsOutOnServerAndClearsUser() throws Exception {
        UserPrefs prefs = new UserPrefs(app);
        UserTest.login("13800000009", "nick");
        assertTrue(prefs.userLogined().get());

        UserSettingActivity_ settings = settings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnLogout).getVisibility());
        settings.findViewById(R.id.btnLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.baoyz.actionsheet.ActionSheet sheet = (com.baoyz.actionsheet.ActionSheet)
                settings.getSupportFragmentManager().findFragmentByTag("actionSheet");
        for (View v : sheet.getDialog().getWindow().getDecorView().getTouchables()) {
            if ("退出登录".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        HomeTabTest.waitFor(settings::isFinishing);
        assertFalse(prefs.userLogined().get());
        assertEquals("", prefs.userId().get());
        assertEquals("", server.userByMobile("13800000009").get("userToken").getAsString());
    }
}
