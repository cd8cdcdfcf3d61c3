/*
 * Shows a web page in a WebView, taking url and title from commItem when they were not supplied.
 * load() checks connectivity first and then shows exactly one of the page or the no-network panel,
 * with the blank panel always cleared. A WebView load error switches to the blank panel, and
 * tapping the panel calls load() again. share() is static so other activities can also send a page
 * to WeChat through ShareSDK, using an app icon copied into the cache directory. Back steps
 * through the WebView history before leaving the screen.
 */
package velnotra.app.main.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;
import android.widget.LinearLayout;

import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.FileUtil;
import com.velnotra.util.StringUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import velnotra.model.entity.CommItem;

/**
 * 横幅页面：打开 url（没有时用横幅的网址），无网络时显示提示，加载失败时点空白处重新加载；
 * canShared 时顶栏按钮把页面分享到微信
 */
public class BaseWebActivity extends BaseActivity {

    boolean canShared;
    String title;
    String mobile;
    String url;
    CommItem commItem;
    WebView webView;
    LinearLayout llBlank;
    LinearLayout llNoNetwork;

    void initViews() {
        // Supplied values take priority; commItem's content and name only fill in empty ones.
        if (StringUtils.isEmpty(url) && commItem != null) {
            url = commItem.getContent();
        }
        if (StringUtils.isEmpty(title) && commItem != null) {
            title = commItem.getName();
        }
        setTitle(title);
        // btnSetting is the share button. It is hidden unless canShared is set, and onSettingClick
        // checks the flag again.
        findViewById(R.id.btnSetting).setVisibility(canShared ? View.VISIBLE : View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported load error hides the page and shows llBlank, whose click handler
                // retries the load.
                webView.setVisibility(View.GONE);
                llBlank.setVisibility(View.VISIBLE);
            }
        });
        load();
    }

    void onBlankClick() {
        load();
    }

    void onSettingClick() {
        if (canShared) {
            // The title is used as both the share title and the share text.
            share(this, title, title, url);
        }
    }

    private void load() {
        boolean online = CommonUtil.isNetworkConnected(this);
        llNoNetwork.setVisibility(online ? View.GONE : View.VISIBLE);
        // Each attempt clears llBlank so a retry starts clean. When offline, the page stays hidden
        // and no request is made.
        llBlank.setVisibility(View.GONE);
        webView.setVisibility(online ? View.VISIBLE : View.GONE);
        if (online) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 以网页形式分享到微信，附应用图标；失败时提示
     */
    public static void share(final BaseActivity activity, String title, String text, String url) {
        // The icon is copied from assets only when the cached file is missing; later shares reuse
        // it.
        String logo = activity.getCacheDir().getPath() + "/logo_share.png";
        if (!FileUtil.isFile(logo)) {
            FileUtil.copyAsset(activity, "logo_share.png", logo);
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setUrl(url);
        params.setTitle(title);
        params.setText(text);
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setImagePath(logo);
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        // The listener is set on the platform object before share() is called, so the calling
        // activity shows the toasts. Cancelling shows nothing.
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                activity.showToast(activity.getString(R.string.share_done));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                activity.showToast(activity.getString(R.string.share_failed));
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        weChat.share(params);
    }
}
