/*
 * Opens the web-backed screens, a plain page, a shop page, a disease article and a doctor chat,
 * under Robolectric with intents from their generated builders. Each test checks the URL the
 * shadow WebView last loaded and the activity title. It then calls the WebViewClient callbacks
 * directly to drive the switches between content, loading, tip and blank views. Only TestSupport's
 * static helpers are used here, with no rule around the tests.
 */
package velnotra.app;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnotra.health.LoginActivity_;
import com.velnotra.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import velnotra.app.base.WebActivity_;
import velnotra.app.disease.ui.DiseaseArticleDetailActivity_;
import velnotra.app.disease.ui.JDDJBuyWebActivity_;
import velnotra.app.doctor.ui.DoctorWebActivity_;
import velnotra.model.UserInfoPrefs;

/**
 * The other version's pages: web page, shop page, disease article and doctor chat, opened with the
 * intents their builders make.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private final Application app = app();

    /**
     * All four screens keep their page in a view with the same id, R.id.webview.
     */
    private static WebView web(Activity screen) {
        return (WebView) screen.findViewById(R.id.webview);
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void webPageShowsUrlWithTitle() {
        String url = "file:///android_asset/help/1.html";
        WebActivity_ page = open(WebActivity_.class, WebActivity_.intentBuilder(app).setUrl(url).setTitle("忘记密码").get());
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());
        assertEquals("忘记密码", page.getTitle());
        assertTrue(web(page).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void shopPageCoversContentUntilLoaded() {
        String url = "https://daojia.jd.com/";
        JDDJBuyWebActivity_ page = open(JDDJBuyWebActivity_.class, JDDJBuyWebActivity_.newIntent(app)
                .platformName("京东到家").url(url).title("京东到家订单").get());
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());
        assertEquals("京东到家订单", page.getTitle());
        assertEquals("本页面由京东到家提供", ((TextView) page.findViewById(R.id.tvTip)).getText().toString());
        assertEquals(View.VISIBLE, visibility(page, R.id.rlLoad));
        assertEquals(View.GONE, visibility(page, R.id.rlContent));

        shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), url);
        assertEquals(View.GONE, visibility(page, R.id.rlLoad));
        assertEquals(View.VISIBLE, visibility(page, R.id.rlContent));

        click(page, R.id.btnSetting);
        assertTrue(page.isFinishing());
    }

    @Test
    public void articleShowsTitleContentTimeSource() {
        DiseaseArticleDetailActivity_ article = open(DiseaseArticleDetailActivity_.class,
                DiseaseArticleDetailActivity_.intentBuilder(app).setId(2).get());
        assertEquals("高血压患者的日常饮食", ((TextView) article.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2016-04-20", ((TextView) article.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("来源：健康科普", ((TextView) article.findViewById(R.id.tvSource)).getText().toString());
        assertTrue(((TextView) article.findViewById(R.id.tvContent)).getText().toString().startsWith("每日食盐"));
        assertEquals(View.GONE, visibility(article, R.id.llNoNetwork));
        click(article, R.id.backtv);
        assertTrue(article.isFinishing());

        DiseaseArticleDetailActivity_ missing = open(DiseaseArticleDetailActivity_.class,
                DiseaseArticleDetailActivity_.intentBuilder(app).setId(99).get());
        assertEquals(View.VISIBLE, visibility(missing, R.id.llNoNetwork));
        assertEquals(View.GONE, visibility(missing, R.id.rlContent));
    }

    @Test
    public void doctorChatAsksForLoginThenLoadsAndReloadsOnBlank() {
        String url = "http://doctor.example/chat?gor_enstr=abc&docid=7";
        DoctorWebActivity_ chat = open(DoctorWebActivity_.class,
                DoctorWebActivity_.intentBuilder(app).setTitle("医生会话").setUrl(url).get());
        assertEquals("医生会话", chat.getTitle());
        assertEquals(View.VISIBLE, visibility(chat, R.id.llTip));
        assertNull(shadowOf(web(chat)).getLastLoadedUrl());

        click(chat, R.id.btnLogin);
        ShadowActivity.IntentForResult login = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(LoginActivity_.class.getName(), login.intent.getComponent().getClassName());
        new UserInfoPrefs(app).userToken().commit("token-1");
        shadowOf(chat).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, visibility(chat, R.id.llTip));
        assertEquals(url, shadowOf(web(chat)).getLastLoadedUrl());

        // An error followed by a finished page still leaves llBlank shown, so a finish must not
        // undo the error state. Tapping the blank view reloads and shows the WebView again.
        shadowOf(web(chat)).getWebViewClient().onReceivedError(web(chat), -2, "offline", url);
        shadowOf(web(chat)).getWebViewClient().onPageFinished(web(chat), url);
        assertEquals(View.VISIBLE, visibility(chat, R.id.llBlank));
        click(chat, R.id.llBlank);
        assertEquals(View.GONE, visibility(chat, R.id.llBlank));
        assertEquals(View.VISIBLE, visibility(chat, R.id.webview));
    }
}
