/*
 * Loads a web page for a signed-in user and switches between four states: a login prompt, a
 * no-network notice, the page itself, and a blank panel after a load error. load picks one of the
 * first three from the stored token and connectivity, clears the failure flag and starts the
 * request. PageClient sets the flag on error and, when loading finishes, shows either the page or
 * the blank panel. Returning from login with RESULT_OK, or tapping the blank panel, runs load
 * again.
 */
package velnotra.app.doctor.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.health.BaseActivity;
import com.velnotra.health.LoginActivity_;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.StringUtils;

import velnotra.model.UserInfoPrefs;

/**
 * 医生会话页面：未登录时提示登录，登录后加载；加载失败时点空白页重新加载，顶栏按钮关闭页面
 */
public class BaseDoctorWebActivity extends BaseActivity {

    private static final int REQUEST_LOGIN = 101;

    UserInfoPrefs presenter;
    String mobile;
    String title;
    String url;
    boolean isNeedWapSign;
    boolean isBaiduOrder;
    WebView webView;
    LinearLayout llTip;
    LinearLayout llBlank;
    LinearLayout llNoNetwork;
    TextView btnLogin;

    /**
     * Set by PageClient on a load error and reset by every load, so a retry shows the page again
     * unless it fails again.
     */
    private boolean failed;

    void afterViews() {
        setTitle(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageClient());
        load();
    }

    void onSettingClick() {
        finish();
    }

    void onBlankClick() {
        load();
    }

    void onLoginClick() {
        LoginActivity_.intentBuilder(this).startForResult(REQUEST_LOGIN);
    }

    /**
     * 需要签名的页面带上手机号
     */
    private void load() {
        boolean loggedIn = StringUtils.isNotEmpty(presenter.userToken().get());
        boolean online = CommonUtil.isNetworkConnected(this);
        llTip.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        llNoNetwork.setVisibility(loggedIn && !online ? View.VISIBLE : View.GONE);
        llBlank.setVisibility(View.GONE);
        webView.setVisibility(loggedIn && online ? View.VISIBLE : View.GONE);
        failed = false;
        if (loggedIn && online) {
            String page = url;
            if (isNeedWapSign && StringUtils.isNotEmpty(mobile)) {
                // Uses "&" when the URL already has a query. For example, "a?x=1" becomes
                // "a?x=1&mobile=N" and "a" becomes "a?mobile=N".
                page += (page.contains("?") ? "&" : "?") + "mobile=" + mobile;
            }
            webView.loadUrl(page);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            load();
        }
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Also runs after an error, so this is where the blank panel replaces the page;
            // tapping the panel then reloads.
            webView.setVisibility(failed ? View.GONE : View.VISIBLE);
            llBlank.setVisibility(failed ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            failed = true;
        }
    }
}
