/*
 * Web screen driven by url, title and fullscreen. These fields and webView must be set before
 * afterViews runs, since it reads them directly.
 */
package velnotra.app.base;

import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnotra.health.R;

/**
 * 网页：标题栏显示标题（全屏时不显示标题栏），页面中的链接仍在本页打开；菜单项刷新页面
 */
public class BaseActivity extends com.velnotra.health.BaseActivity {

    String url;
    String title;
    boolean fullscreen;
    WebView webView;

    void afterViews() {
        if (fullscreen) {
            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            setTitle(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes the WebView follow links itself instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    void menuItemClicked() {
        webView.reload();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.disease_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 返回键先在页面历史中后退
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
