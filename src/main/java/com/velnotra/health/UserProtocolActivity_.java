/*
 * Connects WebViewActivity to its layout. onCreate registers the activity with its own notifier
 * and then sets the layout. Setting the layout fires that notifier, and onViewChanged binds the
 * web view and calls loadContent.
 */
package com.velnotra.health;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the web view for WebViewActivity. No click or text listeners are attached.
 */
public final class UserProtocolActivity_ extends WebViewActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Notifier this activity registers with in initFields; every setContentView overload fires it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Each call returns a new builder bound to the given context.
     */
    public static ProtocolIntentBuilder intent(Context context)
    {
        return new ProtocolIntentBuilder(context);
    }

    /**
     * The only setup is registration, and it must run while the injector is the current notifier,
     * which onCreate arranges.
     */
    private void initFields(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews injectTarget)
    {
        // If the layout has no webContent, webView is null, and loadContent is still called.
        webView = (WebView)injectTarget.findViewById(R.id.webContent);
        loadContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier _oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldInjector);
        // This call leads to loadContent, through the override below and onViewChanged.
        setContentView(R.layout.activity_user_protocol);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e)
    {
        // Before API level 5 the back key does not trigger onBackPressed() by itself
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && e.getRepeatCount() == 0)
            onBackPressed();
        // The superclass always gets the key event and decides the return value.
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void setContentView(int layoutResId)
    {
        // The web view exists only after inflation, so the notify call must come second.
        super.setContentView(layoutResId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }
}
