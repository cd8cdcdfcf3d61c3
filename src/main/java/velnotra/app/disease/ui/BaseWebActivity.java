/*
 * Loads a purchase platform page in a WebView and switches between three panels. rlLoad shows
 * while loading, rlContent once a page has finished without error, and llNoNetwork when offline or
 * after an error. load sets the starting state for each attempt. PageClient moves between the
 * states as the WebView reports progress, and failed carries an error from onReceivedError to
 * onPageFinished.
 */
package velnotra.app.disease.ui;

import android.graphics.Bitmap;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;

/**
 * 购药平台页面：页面加载完之前显示加载图，无网络时显示提示；顶栏按钮关闭页面，菜单项刷新
 */
public class BaseWebActivity extends BaseActivity {

    String platformName;
    String url;
    String title;
    WebView webView;
    TextView tvTip;
    RelativeLayout rlContent;
    RelativeLayout rlLoad;
    SimpleDraweeView ivLoad;
    LinearLayout llNoNetwork;

    private boolean failed;

    void initViews() {
        setTitle(title);
        tvTip.setText(getString(R.string.platform_tip, platformName));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageClient());
        load();
    }

    void onSettingClicked() {
        finish();
    }

    void onMenuItemClicked() {
        load();
    }

    private void load() {
        // Checked before loading, so an offline attempt shows the notice without touching the
        // WebView.
        boolean online = CommonUtil.isNetworkConnected(this);
        llNoNetwork.setVisibility(online ? View.GONE : View.VISIBLE);
        rlLoad.setVisibility(online ? View.VISIBLE : View.GONE);
        // Content stays hidden until onPageFinished. failed is cleared so that a retry after an
        // error can show content again.
        rlContent.setVisibility(View.GONE);
        failed = false;
        if (online) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.disease_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            rlLoad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            rlLoad.setVisibility(View.GONE);
            // After an error in this load, the content stays hidden and llNoNetwork remains
            // visible.
            rlContent.setVisibility(failed ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            failed = true;
            llNoNetwork.setVisibility(View.VISIBLE);
        }
    }
}
