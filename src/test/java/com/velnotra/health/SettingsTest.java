/*
 * Checks the settings screen row by row under Robolectric: feedback, update check, about,
 * agreement, sharing and logout. Most tests open the settings screen directly; the first reaches
 * it through the main screen's user tab. System properties that the tests set steer the update and
 * share outcomes, and clearSettings removes them after each test. Network state is changed through
 * the connectivity shadow.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.ConversationActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;
import com.velnotra.client.UserPrefs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Scanner;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The settings screen and what its rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private final Context app = app();

    @After
    public void clearSettings() {
        System.clearProperty("umeng.update.versionCode");
        System.clearProperty("sharesdk.Wechat.result");
    }

    private UserSettingActivity_ settings() {
        return open(UserSettingActivity_.class, UserSettingActivity_.newIntentBuilder(app).get());
    }

    @Test
    public void userTabOpensSettingsWhoseFeedbackRowOpensFeedback() throws Exception {
        MainActivity_ main = open(MainActivity_.class, launch());
        click(main, R.id.rbUser);
        main.findViewById(R.id.homeSetting).performClick();
        UserSettingActivity_ settings = open(UserSettingActivity_.class, started(main, UserSettingActivity_.class));
        // With no user logged in, the logout button is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.btnLogout).getVisibility());

        settings.findViewById(R.id.tvSupport).performClick();
        ConversationActivity talk = open(ConversationActivity.class, started(settings, ConversationActivity.class));
        ListView replies = (ListView) talk.findViewById(R.id.umeng_fb_reply_list);
        int before = replies.getCount();
        // The empty message in the middle is not sent, so three sends add only two replies.
        for (String message : new String[]{"闪退了", "", "能加夜间模式吗"}) {
            type(talk, R.id.umeng_fb_reply_content, message);
            click(talk, R.id.umeng_fb_send);
        }
        assertEquals(before + 2, replies.getCount());
        assertEquals("能加夜间模式吗", replies.getItemAtPosition(before + 1));
        assertTrue(shownTexts().contains("闪退了"));
        // The feedback agent's default conversation holds the same two replies, at the same
        // offsets as the list.
        List<Reply> sent = new FeedbackAgent(app).getDefaultConversation().getReplyList();
        assertEquals("闪退了", sent.get(before).content);
        assertEquals("能加夜间模式吗", sent.get(before + 1).content);
        click(talk, R.id.umeng_fb_back);
        assertTrue(talk.isFinishing());
    }

    @Test
    public void updateRowShowsTheAnswerOfTheCheck() {
        UserSettingActivity_ settings = settings();
        settings.findViewById(R.id.tvVersion).performClick();
        assertTrue(shown("当前使用的已经是最新版本！"));

        // With the version code property set, the check finds an update and shows a dialog instead
        // of a message.
        System.setProperty("umeng.update.versionCode", "99");
        click(settings, R.id.tvVersion);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Offline, the same row reports a timeout.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        settings.findViewById(R.id.tvVersion).performClick();
        assertTrue(shown("更新超时！"));
    }

    @Test
    public void eachUpdateStatusHasItsMessage() {
        UpdateResponseListener listener = new UpdateResponseListener(settings());
        // Status 2 maps to the no-WIFI message and status 7 to the timeout message.
        listener.onUpdateReturned(2, null);
        assertTrue(shown("当前WIFI没有连接！"));
        listener.onUpdateReturned(7, null);
        assertTrue(shown("更新超时！"));
    }

    @Test
    public void aboutRowOpensVersion() throws Exception {
        UserSettingActivity_ settings = settings();
        settings.findViewById(R.id.tvAbout).performClick();
        UserAboutActivity_ about = open(UserAboutActivity_.class, started(settings, UserAboutActivity_.class));
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(about.getString(R.string.about_aiyou), about.getTitle().toString());
    }

    @Test
    public void agreementRowOpensTheLocalAgreementPage() throws Exception {
        UserSettingActivity_ settings = settings();
        settings.findViewById(R.id.tvService).performClick();
        UserProtocolActivity_ page = open(UserProtocolActivity_.class, started(settings, UserProtocolActivity_.class));
        String url = shadowOf((WebView) page.findViewById(R.id.webContent)).getLastLoadedUrl();
        assertEquals("file:///android_asset/html/index.html", url);
        // The \A delimiter makes the whole asset a single token.
        String html = new Scanner(page.getAssets().open("html/index.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("<h1>用户协议</h1>"));
        // Splitting on <li> gives one more piece than there are items: 6 pieces, 5 items.
        assertEquals(5, html.split("<li>").length - 1);
        assertTrue(html.contains("健康信息仅供参考"));
    }

    @Test
    public void shareRowSharesByWechatOrSms() {
        UserSettingActivity_ settings = settings();
        Wechat wechat = (Wechat) ShareSDK.getPlatform(Wechat.NAME);
        // The number of earlier shares, so the new share is read at index before.
        int before = wechat.getSharedParams().size();
        settings.findViewById(R.id.tvShared).performClick();
        assertTrue(settings.popupWindow.isShowing());
        settings.popupWindow.getContentView().findViewById(R.id.tvWechat).performClick();
        idle();
        assertFalse(settings.popupWindow.isShowing());
        java.util.HashMap<String, Object> shared = wechat.getSharedParams().get(before).toMap();
        assertEquals("http://app.example/", shared.get("url"));
        // The share's image path must point to a file that exists.
        assertTrue(new java.io.File((String) shared.get("imagePath")).isFile());

        // A Wechat result of error gives the not-installed message.
        System.setProperty("sharesdk.Wechat.result", "error");
        settings.findViewById(R.id.tvShared).performClick();
        settings.popupWindow.getContentView().findViewById(R.id.tvWechat).performClick();
        assertTrue(shown("您尚未安装微信，请安装之后再使用此功能！"));

        settings.findViewById(R.id.tvShared).performClick();
        settings.popupWindow.getContentView().findViewById(R.id.tvSms).performClick();
        Intent sms = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS intent names no recipient and carries the sms_content string as its body.
        assertEquals("smsto:", sms.getDataString());
        assertEquals(settings.getString(R.string.sms_content), sms.getStringExtra("sms_body"));
    }

    @Test
    public void logoutAsksThenLogsOutOnServerAndClearsUser() throws Exception {
        UserPrefs prefs = new UserPrefs(app);
        // Logging in first is what makes the logout button show.
        login("13800000009", "nick");
        assertTrue(prefs.userLogined().get());

        UserSettingActivity_ settings = settings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnLogout).getVisibility());
        click(settings, R.id.btnLogout);
        // Logout goes ahead only after the sheet's confirm entry is tapped.
        tapSheet(settings, "退出登录");
        waitFor(settings::isFinishing);
        assertFalse(prefs.userLogined().get());
        assertEquals("", prefs.userId().get());
        // Besides clearing the local user, the logout empties the user's token on the server side.
        assertEquals("", support.user("13800000009").get("userToken").getAsString());
    }
}
