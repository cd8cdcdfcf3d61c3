/*
 * Shows one HTML page bundled in the app's assets folder in a WebView, loaded once the layout's
 * views are bound.
 */
package com.velnotra.health;

import android.webkit.WebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_protocol)
public class WebViewActivity extends BaseActivity{
    @ViewById(R.id.webContent)
    WebView webView;

    @AfterViews
    void loadContent() {
        webView.loadUrl("file:///android_asset/html/index.html");
    }
}
