/*
 * Connects DiseaseCollectListActivity to its layout. onCreate first builds the preference store,
 * the list adapter and the API client. It then sets the layout, and each setContentView variant
 * fires the private notifier. The notifier calls back onViewChanged, which finds the list,
 * attaches its item click listener and runs initViews. The private notifier is current only around
 * initFields and super.onCreate, so this activity registers with its own notifier and not with
 * whichever one was current before.
 */
package com.velnotra.health;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.health.adapter.ItemAdapterImpl;

/**
 * Binds views and helpers for DiseaseCollectListActivity. The injection only happens when this
 * subclass is the class that gets instantiated.
 */
public final class UserCollectActivity_ extends DiseaseCollectListActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * This activity registers with this notifier during onCreate, and notifyViewChanged on it
     * reaches onViewChanged below.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so the superclass's onCreate already sees these helpers set; the
     * register call must stay inside the window where injector is the current notifier.
     */
    private void initFields(Bundle savedInstanceState)
    {
        diseaseCollectApi = new UserPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = ItemAdapterImpl.create(this);
        collectApi = ApiClient.getInstance(this);
    }

    @Override
    public void onViewChanged(HasViews injectTarget)
    {
        // If the layout has no lvContent, listView stays null and no click listener is attached,
        // but initViews is still called.
        listView = (ListView)injectTarget.findViewById(R.id.lvContent);
        if(listView != null)
            listView.setOnItemClickListener(new DiseaseCollectItemClickListener(this));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The previous notifier is restored before setContentView, which is fine because
        // setContentView notifies through the injector field directly, not through the current
        // notifier.
        OnViewChangedNotifier _oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldInjector);
        setContentView(R.layout.activity_user_collect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e)
    {
        // Before API level 5 the back key does not trigger onBackPressed() by itself
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && e.getRepeatCount() == 0)
            onBackPressed();
        // The event is always passed on to the superclass; the check above only adds an
        // onBackPressed call, and a repeat count of 0 limits it to the first event of a held key.
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void setContentView(int layoutResId)
    {
        // The layout must be inflated before the notify call, because onViewChanged looks views up
        // by id; the other two overloads keep the same order.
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
