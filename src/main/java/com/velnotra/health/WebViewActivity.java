package com.velnotra.health;

import android.webkit.WebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.webview_layout)
public class WebViewActivity extends BaseActivity{
    @ViewById(R.id.webview)
    WebView webView;

    @AfterViews
    void loadContent() {
        webView.loadUrl("file:///android_asset/html/index.html");
    }
}
